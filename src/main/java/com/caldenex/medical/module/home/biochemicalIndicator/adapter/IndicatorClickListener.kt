/*
 * One View.OnClickListener whose behaviour is chosen by an integer kind, with two untyped targets
 * cast to what that kind expects. Kind 0 passes an IndicatorItem's date, indicator id and child
 * list to the onItemAction of an IndicatorDetailsAdapter. Kind 1 shows a centred toast with a
 * fixed string. Kinds 2 and 3 do nothing, and any other value starts PictureVideoPlayActivity with
 * a video path. The casts are unchecked, so a target of the wrong type throws ClassCastException
 * when the view is clicked.
 */
package com.caldenex.medical.module.home.biochemicalIndicator.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.luck.picture.lib.PictureVideoPlayActivity
import com.caldenex.medical.R
import com.caldenex.medical.entity.user.IndicatorItem
import com.caldenex.medical.widget.UserBasicInfoItem
import app.common.AppGlobals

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
                // onItemAction is nullable, so a row whose adapter has no callback ignores the
                // click.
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
                if (msg.isNotEmpty()) {
                    // One toast in AppGlobals is created lazily and kept. Later clicks only
                    // replace its text, so its centre gravity is set once.
                    if (AppGlobals.toast == null) {
                        // The text starts empty because setText below fills it on every click.
                        AppGlobals.toast =  Toast.makeText(target0, "", Toast.LENGTH_SHORT)
                        AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
                    }
                    AppGlobals.toast?.setText(msg)
                    AppGlobals.toast?.show()
                }
            }

            // Kinds 2 and 3 were PictureSelector's own thumbnail and folder clicks (its crop
            // gallery and folder list handle them themselves).
            2, 3 -> {}

            else -> {
                val bundle = Bundle()
                val intent = Intent()
                // In this branch _target0 is the video path, sent as the "videoPath" extra, and
                // _target is the view whose context starts the player.
                val target0 = _target0 as String
                bundle.putString("videoPath", target0)
                intent.putExtras(bundle)
                val target = _target as ViewGroup
                target.context.startActivity(
                    intent.setClass(target.context, PictureVideoPlayActivity::class.java)
                )
            }




        }
    }
}
