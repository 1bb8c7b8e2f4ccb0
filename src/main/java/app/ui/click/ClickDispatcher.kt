/*
 * Single click listener whose type picks the behavior: 0 opens user details, 1 opens history
 * details, and any other value handles the audio playback dialog buttons. owner and data are
 * untyped and cast in each branch, so pairing them wrongly with type throws ClassCastException at
 * click time.
 */
package app.ui.click

import android.view.View
import com.hyphenate.easeui.modules.contact.a_2
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.R
import app.common.AppHelper
import com.caldenex.medical.entity.response.UserBasicInfo
import com.caldenex.medical.module.home.history.HistoryDetailsActivity
import com.caldenex.medical.module.home.userInfo.UserInfoActivity

class ClickDispatcher(
    val type: Int,
    val owner: Any?,
    val data: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val holder = owner as VisitInformationViewHolder
                val listener = holder.onUserClick ?: return
                val fragment = listener.fragment
                val owner = data as UserBasicInfo
                // Frozen users get a toast and never reach UserInfoActivity.
                if (owner.freeze) {
                    fragment.showToast("该用户已冻结")
                    return
                }
                // activity is null when the fragment is detached, and then nothing starts.
                fragment.activity?.run {
                    AppHelper.startActivity(
                        this,
                        UserInfoActivity::class.java,
                        arrayOf(
                            "userName" to owner.userName,
                            "userMobile" to owner.userMobile,
                            "bloodServe" to owner.serveLabel,
                            "iotUserId" to owner.userId,
                            "wxPhoto" to owner.wxPhoto,
                            "patientId" to owner.patientId,
                            "hospitalNumber" to owner.hospitalNumber,
                        )
                    )
                }
            }

            1 -> {
                val holder = owner as VisitInformationViewHolder
                val listener = holder.onHistoryClick ?: return
                val fragment = listener.fragment
                fragment.activity?.run {
                    AppHelper.startActivity(
                        this,
                        HistoryDetailsActivity::class.java,
                        arrayOf("recId" to (data as UserBasicInfo).userId)
                    )
                }
            }

            else -> {
                // 音频播放对话框点击事件
                val p = owner as PictureSelectorActivity
                // These are separate ifs, but a view has one id, so at most one branch runs per
                // click.
                if (v.id == R.id.tv_PlayPause) {
                    p.w()
                }
                if (v.id == R.id.tv_Stop) {
                    // Sets z's text to the stop string and w's text to the play string, then
                    // passes data as a nullable String to z.
                    p.z.text = p.getString(R.string.picture_stop_audio)
                    p.w.text = p.getString(R.string.picture_play_audio)
                    p.z(data as String?)
                }
                if (v.id == R.id.tv_Quit) {
                    val handler = p.R_2
                    // Quit does nothing when R_2 is null. Otherwise it posts a_2 with a 30 ms
                    // delay and dismisses O if it is showing. Any exception from that dismiss is
                    // caught and printed, so removing S from R_2 still runs.
                    if (handler != null) {
                        handler.postDelayed(a_2(11, this), 30)
                        try {
                            if (p.O != null && p.O.isShowing) {
                                p.O.dismiss()
                            }

                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        p.R_2.removeCallbacks(p.S)
                    }
                }
            }
        }
    }
}
