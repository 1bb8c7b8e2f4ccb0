package ext

import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.common.AppGlobals

/** The trimmed text of the view. */
fun TextView.getTextValue(): String = text.toString().trim()

/** An empty field shows [msg] in the shared centred toast and gives true. */
fun EditText.checkEmpty(msg: String): Boolean {
    if (getTextValue().isNotEmpty()) return false
    if (AppGlobals.toast == null) {
        AppGlobals.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
        AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
    }
    AppGlobals.toast?.setText(msg)
    AppGlobals.toast?.show()
    return true
}

@JvmName("checkEmptyOf")
fun checkEmpty(editText: EditText, msg: String) = editText.checkEmpty(msg)
