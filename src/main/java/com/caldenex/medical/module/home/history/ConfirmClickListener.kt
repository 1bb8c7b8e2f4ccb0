/*
 * Click handler that has the history details screen redraw its diagnosis display, then closes the
 * dialog it was given.
 */
package com.caldenex.medical.module.home.history

import android.view.View
import androidx.appcompat.app.AlertDialog

class ConfirmClickListener(
    private val activity: HistoryDetailsActivity,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.refreshDiagnosis()
        dialog.dismiss()
    }
}
