package com.caldenex.medical.module.home.biochemicalIndicator.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.entity.LocalMediaFolder
import com.caldenex.medical.R
import com.caldenex.medical.dialog.ImageClickListener
import com.caldenex.medical.entity.user.IndicatorItem
import com.caldenex.medical.widget.UserBasicInfoItem
import com.yalantis.ucrop.PictureMultiCuttingActivity
import app.common.AppGlobals
import k7.ItemViewHolder
import k7.RecyclerAdapter
import t2.FolderAdapter

/**
 * _switcher picks the action and fixes the types _target0 and _target must have; a mismatch throws
 * ClassCastException. Any unlisted value plays a video.
 */
class IndicatorClickListener(
    private val _switcher:Int,
    private val _target0:Any? = null,
    private val _target:Any? = null
) : View.OnClickListener  {
    override fun onClick(v: View?) {
        when(_switcher) {

            0 -> {
                val target0 = _target0 as IndicatorDetailsAdapter
                val target = _target as IndicatorItem
                target0.onItemAction?.invoke(
                    target.checkDateFormat,
                    target.indicatorsId,
                    target.list
                )
            }

            1 -> {
                val target0 = _target0 as Context
                val target = _target as UserBasicInfoItem
                val msg = target.resources.getString(R.string.str_userinfo_basic_no_edit)
                // A blank message shows no toast.
                if (msg.isNotEmpty()) {
                    // One shared toast is reused, so repeated clicks replace its text instead of
                    // queueing new toasts.
                    if (AppGlobals.toast == null) {
                        AppGlobals.toast =  Toast.makeText(target0, "", Toast.LENGTH_SHORT)
                        AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
                    }
                    AppGlobals.toast?.setText(msg)
                    AppGlobals.toast?.show()
                }
            }

            2 -> {
                val target0 = _target0 as RecyclerAdapter
                // Without a listener the click does nothing.
                target0.listener?.let {
                    val target = _target as ItemViewHolder
                    val position = target.adapterPosition
                    (it as ImageClickListener).let {
                        val owner: PictureMultiCuttingActivity = it.owner as PictureMultiCuttingActivity
                        // Clicking the current position does nothing; otherwise f() runs before
                        // both indexes move and e() runs after.
                        if (owner.I != position) {
                            owner.f()
                            owner.I = position
                            owner.J = position
                            owner.e()
                        }
                    }

                }
            }

            3 -> {
                val target0 = _target0 as FolderAdapter
                // Nothing changes unless the callback is set.
                target0.d?.let { itemUniqueClickCallback ->
                    val count = target0.a.size
                    // Every folder's flag is cleared before the clicked one is set, so only one
                    // folder stays marked.
                    for (i in 0 until count) {
                        (target0.a[i] as LocalMediaFolder).e = false
                    }
                    val target = _target as LocalMediaFolder
                    target.e = true
                    target0.notifyDataSetChanged()


                    (itemUniqueClickCallback as PictureSelectorActivity)
                        .let {
                            val folderFlag: Boolean = target.g
                            val folderName: String = target.a
                            val data = target.a()

                                // When it.a.J is false the flag is always false, whatever the
                                // folder holds.
                                val enabled: Boolean = if (!it.a.J) {
                                    false
                                } else folderFlag

                                it.E.b = enabled
                                it.q.text = folderName
                                it.H.dismiss()
                                it.E.d = data
                                it.E.notifyDataSetChanged()
                                it.C.smoothScrollToPosition(0)

                        }
                }
            }

            else -> {
                val bundle = Bundle()
                val intent = Intent()
                val target0 = _target0 as String
                // The player reads the path under the "videoPath" key.
                bundle.putString("videoPath", target0)
                intent.putExtras(bundle)
                val target = _target as ViewGroup
                AppGlobals.playVideo(
                    target.context,
                    bundle
                )
            }




        }
    }
}
