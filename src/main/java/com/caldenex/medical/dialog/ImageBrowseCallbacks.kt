/*
 * Implements several callback interfaces in one object. Each callback casts owner to the type it
 * expects: StopMedicationDialog for a picked time, ExternalPreviewHolder or PicturePreviewHolder
 * for back presses, ChatActivity for the title-bar back button, and ImageLoadRecycleView for item
 * clicks. Any other owner type makes the cast throw ClassCastException. type is read only by
 * onBackPressed. The item-click path collects the grid's images and opens ImageLookActivity at the
 * tapped one.
 */
package com.caldenex.medical.dialog

import android.content.Intent
import android.graphics.Rect
import android.view.View
import com.hyphenate.easeui.widget.EaseTitleBar
import com.previewlibrary.GPreviewBuilder.IndicatorType
import com.caldenex.medical.BuildConfig
import com.caldenex.imlibrary.im.section.chat.activity.ChatActivity
import com.caldenex.medical.entity.UserViewInfo
import com.caldenex.medical.module.home.ImageLookActivity
import com.caldenex.medical.widget.ImageLoadRecycleView
import imageitem.ImageItemListener
import com.github.jdsjlzx.interfaces.OnItemClickListener
import externalpreview.ExternalPreviewHolder
import picturepreview.PictureClickCallback
import picturepreview.PicturePreviewHolder
import backpress.BackPressedListener
import android.app.Activity

class ImageBrowseCallbacks(private val type: Int, private val owner: Any) :
    OnItemSelectedListener,
    BackPressedListener,
    EaseTitleBar.OnBackPressListener,
    OnItemClickListener,
    ImageItemListener,
    PictureClickCallback {

    /**
     * Writes the picked time straight into the dialog's time field, which the submit check reads
     * later.
     */
    override fun onItemSelected(time: String) {
        (owner as StopMedicationDialog).tvStopTime.text = time
    }


    override fun onBackPressed() {
        when (type) {
            // With type 4 the activity is finished with no exit animation. Other types defer to
            // the activity's own back handling, and nothing happens if activity is null.
            4 -> {
                val activity = (owner as ExternalPreviewHolder).activity
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
            else -> {
                val activity = (owner as PicturePreviewHolder).activity
                activity?.onBackPressed()
            }
        }
    }

    override fun onBackPress(view: View?) {
        (owner as ChatActivity).let {
            it.finish()
        }
    }

    override fun onItemClick(view: View?, i: Int) {
        // position starts as the tapped index and drops by one for every "addIcon" entry in
        // imgData, because viewInfo holds only real images. For example, with ["addIcon", "a",
        // "b"] and i = 2, position ends at 1, which points at "b".
        var position = i
        val viewInfo = ArrayList<UserViewInfo>()
        (owner as ImageLoadRecycleView).run {
            onItemClickListener?.invoke(imgData[i])

            viewInfo.clear()
            val indexedValue = imgData.withIndex()
            indexedValue.forEach { (_, value) ->
                if (value != "addIcon") {
                    val info = UserViewInfo()
                    val bounds = Rect()
                    view!!.getGlobalVisibleRect(bounds)
                    info.imgBounds = bounds
                    // Single-type views prefix bare paths before passing them to BuildConfig.url,
                    // and values already starting with http go in unchanged. Other types let
                    // networkImageUrlResolver rewrite the value, and the original is kept when the
                    // resolver is absent or returns null.
                    if (this.type == this.TYPE_SINGLE) {
                        info.imgUrl = BuildConfig.url(if (value.startsWith("http")) value else "https://files.example/$value")
                    } else {
                        var url = value
                        this.networkImageUrlResolver?.apply { (invoke(url) as String?)?.let { url = it } }
                        info.imgUrl = url
                    }
                    viewInfo.add(info)
                } else {
                    position--
                }
            }

            run {
                // Nothing is opened when the view's context is not an Activity.
                with(context as? Activity){
                    this?.let {
                            val intent = Intent(    )
                            intent.setClass(
                                it,
                                ImageLookActivity::class.java
                            )
                            val arrayList = ArrayList<UserViewInfo>(viewInfo)
                            intent.putParcelableArrayListExtra("imagePaths", arrayList)
                            intent.putExtra("position", position)
                            intent.putExtra("isSingleFling", true)
                            intent.putExtra("type", IndicatorType.Number)
                            intent.setClass(it, ImageLookActivity::class.java)
                            it.startActivity(intent)
                            it.overridePendingTransition(0, 0)
                        }
                }
            }

        }

    }


}
