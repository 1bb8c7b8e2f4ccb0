/*
 * Failure callback for a report upload: only code 405 acts, opening MainActivity and posting
 * CODE_UPDATE_HOME on EventBus; msg is not read and other codes do nothing.
 */
package com.caldenex.medical.module.home.bloodPressure

import app.common.AppHelper
import com.caldenex.medical.MainActivity
import com.caldenex.medical.entity.Event
import org.greenrobot.eventbus.EventBus

class ReportSubmitFail(private val activity: AddBPReportActivity ) :Function2<String, Int, Unit>{
    override fun invoke(msg: String, code: Int) {
        if (code == 405) {
            AppHelper.startActivity(activity, MainActivity::class.java)
            EventBus.getDefault().post(Event(Event.CODE_UPDATE_HOME))
        }
    }
}
