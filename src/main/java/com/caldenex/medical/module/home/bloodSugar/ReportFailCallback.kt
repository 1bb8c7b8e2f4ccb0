/*
 * Failure handler for report submission that reacts only to error code 405 and ignores the
 * message. On 405 it opens MainActivity and posts a CODE_UPDATE_HOME event.
 */
package com.caldenex.medical.module.home.bloodSugar

import app.common.AppHelper
import com.caldenex.medical.MainActivity
import com.caldenex.medical.entity.Event
import org.greenrobot.eventbus.EventBus

/**
 * 提交血糖报告失败回调
 */
class ReportFailCallback(private val activity: AddBSReportActivity): (String, Int) -> Unit {
    override fun invoke(msg: String, errcode: Int) {
        when (errcode) {
            // Every other code falls through the when and does nothing.
            405 -> {
                AppHelper.startActivity(activity, MainActivity::class.java, arrayOf())
                EventBus.getDefault().post(Event(Event.CODE_UPDATE_HOME))
            }
        }
    }
}
