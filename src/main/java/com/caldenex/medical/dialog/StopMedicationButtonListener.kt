/*
 * Handles the cancel and submit buttons of StopMedicationDialog. An action of 0 only dismisses;
 * any other value checks the dialog's public fields in order: stop type, then stop time, then
 * reason. The first failure is shown in a shared toast. Only when every check passes is a
 * StopMedicationEntity built, passed to onSubmit and the dialog dismissed.
 */
package com.caldenex.medical.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast
import app.tasks.ViewUtils
import com.caldenex.medical.R
import com.caldenex.medical.entity.medication.StopMedicationEntity
import app.common.AppGlobals

class StopMedicationButtonListener(private val dialog: StopMedicationDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> dialog.dismiss()
            else -> {
                when {
                    // stopType stays at -1 until a type is chosen, so -1 means nothing was
                    // selected.
                    dialog.stopType == -1 -> showToast(dialog.requireContext(), dialog.getString(R.string.str_medication_stop_type_empty))
                    // An empty field and a field still holding the default-time string both count
                    // as no time picked. The dialog uses that same string as the hint.
                    dialog.tvStopTime.text.isEmpty() || dialog.tvStopTime.text.toString() == dialog.getString(R.string.str_common_default_time) -> showToast(dialog.requireContext(), dialog.getString(R.string.str_medication_stop_time_empty))
                    else -> {
                        val reasonContent = ViewUtils.getTextString(dialog.etStopReasonContent.editText)
                        if (!ViewUtils.checkNotEmpty(dialog.requireContext(), reasonContent, dialog.resources.getString(R.string.str_medication_stop_reason_empty))) {
                            // Arguments in order: record id, stop time text, reason text, stop
                            // type as a string, and an empty string.
                            val entity = StopMedicationEntity(
                                dialog.recId,
                                dialog.tvStopTime.text.toString(),
                                dialog.etStopReasonContent.text,
                                dialog.stopType.toString(),
                                ""
                            )
                            dialog.onSubmit(entity)
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    // Shows the message in one shared, centered toast; empty messages are ignored
    private fun showToast(context: Context, message: String) {
        if (message.isNotEmpty()) {
            // The toast is made once and kept in AppGlobals.toast, so later messages replace its
            // text and do not stack new toasts.
            if (AppGlobals.toast == null) {
                val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                AppGlobals.toast = toast
                toast?.setGravity(Gravity.CENTER, 0, 0)
            }
            AppGlobals.toast?.setText(message)
            AppGlobals.toast?.show()
        }
    }
}
