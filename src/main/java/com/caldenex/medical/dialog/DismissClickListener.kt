/*
 * Button listener for DeleteUserDialogFragment: it dismisses the fragment, then runs cancelAction
 * when num is 0 and saveAction for any other value.
 */
package com.caldenex.medical.dialog

import android.view.View

class DismissClickListener(
        private val innerView: DeleteUserDialogFragment,
        private val num: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (num) {
            0 -> {
                innerView.dismiss()
                innerView.cancelAction.invoke()
            }
            else -> {
                innerView.dismiss()
                innerView.saveAction.invoke()
            }
        }
    }
}
