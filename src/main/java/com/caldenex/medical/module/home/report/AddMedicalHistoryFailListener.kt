package com.caldenex.medical.module.home.report

import app.common.AppHelper
import com.caldenex.medical.MainActivity
import com.caldenex.medical.entity.Event
import org.greenrobot.eventbus.EventBus

class AddMedicalHistoryFailListener(private val activity: AddHealthReportActivity) : (String,Int)->Unit{

    override fun invoke(msg: String, code: Int) {
        // Only code 405 is handled, by opening MainActivity and posting Event(CODE_UPDATE_HOME). Other codes are
        // ignored.
        if (code == 405) {
            AppHelper.startActivity(activity, MainActivity::class.java, arrayOf())
            EventBus.getDefault().post(Event(Event.CODE_UPDATE_HOME))
        }
    }
}
