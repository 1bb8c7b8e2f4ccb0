/*
 * A dialog button listener that uses an integer code to decide how to treat its target. Codes 0 to
 * 2 answer a web page JavaScript dialog. Any other code dismisses the dialog and calls
 * applyCommonPermission on the patient activity.
 */
package app.dialog

import android.content.DialogInterface
import android.webkit.JsResult
import com.caldenex.medical.module.home.visitInformation.newhome.AddNewPatientsActivity
import com.caldenex.medical.module.home.visitInformation.newhome.applyCommonPermission

class ActionClickListener(
    val action: Int,
    val target: Any
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(action){
            // Codes 0 and 2 both confirm. The target must be a JsResult, or the cast throws.
            0 -> (target as JsResult).confirm()
            1 -> (target as JsResult).cancel()
            2 -> (target as JsResult).confirm()
            else -> {
                target as AddNewPatientsActivity
                dialog!!.dismiss()
                target.applyCommonPermission()
            }
        }
    }

}
