/*
 * Click handler for a PhotoPrevActivity screen, with a mode fixed by which constructor is used.
 * The download mode launches a coroutine that asks the activity to save the image at url to the
 * gallery. It then notifies the media scanner and shows a toast. The delete mode posts a
 * DeleteImageEvent carrying url on the EventBus and closes the activity.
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

class PhotoPrevClickListener : View.OnClickListener {
    private val url: String?
    private val activity: PhotoPrevActivity
    /**
     * The mode is set only by constructor argument order: (activity, url) gives 0, which
     * downloads, and (url, activity) gives 1, which deletes.
     */
    private val kind: Int

    constructor(activity: PhotoPrevActivity, url: String?) {
        kind = 0
        this.activity = activity
        this.url = url
    }

    constructor(url: String?, activity: PhotoPrevActivity) {
        kind = 1
        this.url = url
        this.activity = activity
    }

    override fun onClick(v: View) {
        val url = url
        val activity = activity
        when (kind) {
            0 -> GlobalScope.launch {
                // The file is named from the click time in milliseconds plus .jpg. url must be
                // non-null here, or the !! throws inside the coroutine.
                val uri = activity.downloadImageToGallery(
                    url!!,
                    "${System.currentTimeMillis()}.jpg",
                    activity
                )
                // The broadcast and toast happen only when the save yields a Uri.
                if (uri != null) {
                    // Let the media scanner pick up the saved image
                    val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    intent.data = uri
                    activity.sendBroadcast(intent)
                    // The toast must run on the main thread, while GlobalScope.launch without a
                    // dispatcher runs on Dispatchers.Default.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(activity, "\u4e0b\u8f7d\u6210\u529f", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                EventBus.getDefault().post(DeleteImageEvent(url!!))
                activity.finish()
            }
        }
    }

}
