/*
 * Consumes only the IME search action and passes the EditText's current text to the holder's
 * optional onAction; every other action returns false, so default editor handling still runs.
 */
package editor

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import action.ActionListenerHolder

/**
 * 软键盘“搜索”键：把输入框的文字交给 holder.onAction
 */
class EditorActionListener(private val editText: EditText, private val holder: ActionListenerHolder) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A null onAction still consumes the key.
            holder.onAction?.invoke(editText.text.toString())
            return true
        }
        return false
    }
}
