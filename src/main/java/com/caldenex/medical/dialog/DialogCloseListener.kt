/*
 * Routes taps on an AddressPickerDialog: action 0 dismisses it, while 1 and every other value
 * confirm the selection.
 */
package com.caldenex.medical.dialog

import android.view.View

class DialogCloseListener(val owner: AddressPickerDialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> owner.dismiss()
            1 -> owner.confirmSelection()
            else -> owner.confirmSelection()
        }
    }
}
