/*
 * Kotlin shorthands over ViewUtils for reading a field's text and checking it for emptiness, also
 * callable from Java.
 */
package ext

import android.widget.EditText
import android.widget.TextView
import app.tasks.ViewUtils

/** The trimmed text of the view. */
fun TextView.getTextValue(): String = ViewUtils.getText(this)

/** An empty field shows [msg] in the shared centred toast and gives true. */
fun EditText.checkEmpty(msg: String): Boolean = ViewUtils.checkNotEmpty(context, getTextValue(), msg)

/**
 * Renamed on the JVM because this function and the extension would both compile to a static
 * checkEmpty(EditText, String).
 */
@JvmName("checkEmptyOf")
fun checkEmpty(editText: EditText, msg: String) = editText.checkEmpty(msg)
