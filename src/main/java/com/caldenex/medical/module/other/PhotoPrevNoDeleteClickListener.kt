/*
 * Click handler for PhotoPrevNoDeleteActivity whose mode is fixed by constructor argument order:
 * (activity, url) downloads and (url, activity) deletes. The download runs on a GlobalScope
 * coroutine and saves through the activity's downloadImageToGallery. It then broadcasts the
 * returned Uri to the media scanner and shows a toast on the main thread. The delete mode posts a
 * DeleteImageEvent with url and finishes the activity.
 */
package com.caldenex.medical.module.other

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.caldenex.medical.entity.DeleteImageEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoPrevNoDeleteClickListener : View.OnClickListener {
    private val url: String?
    private val activity: PhotoPrevNoDeleteActivity
    private val kind: Int

    constructor(activity: PhotoPrevNoDeleteActivity, url: String?) {
        // defaultMode is 0, so this constructor selects the download branch in onClick.
        kind = PhotoPrevNoDeleteActivity.defaultMode
        this.activity = activity
        this.url = url
    }

    constructor(url: String?, activity: PhotoPrevNoDeleteActivity) {
        kind = 1
        this.url = url
        this.activity = activity
    }

    override fun onClick(v: View) {
        val url = url
        val activity = activity
        when (kind) {
            PhotoPrevNoDeleteActivity.defaultMode -> GlobalScope.launch {
                // A null url throws at !! inside the coroutine. A null result from the save skips
                // both the broadcast and the toast.
                val uri = activity.downloadImageToGallery(
                    url!!,
                    "${System.currentTimeMillis()}.jpg",
                    activity
                )
                if (uri != null) {
                    // Let the media scanner pick up the saved image
                    val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    intent.data = uri
                    activity.sendBroadcast(intent)
                    // The toast is switched to Main because launch without a dispatcher runs on
                    // Dispatchers.Default.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(activity, "\u4e0b\u8f7d\u6210\u529f", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                // When this listener is built by the activity, url holds the item's extra rather
                // than its image url.
                EventBus.getDefault().post(DeleteImageEvent(url!!))
                activity.finish()
            }
        }
    }

}
