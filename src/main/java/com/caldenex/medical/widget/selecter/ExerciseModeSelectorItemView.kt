/*
 * Provides one selector item with a CheckBox and a label. A click on the row flips the checked
 * flag through setChecked and then reports the new state to the registered callback. setChecked
 * keeps the CheckBox and the isChecked field in step. setSelect updates only the field. setStyle
 * swaps the CheckBox's button drawable between two circle-check selectors.
 */
package com.caldenex.medical.widget.selecter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.caldenex.medical.R

class ExerciseModeSelectorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Caches looked-up child views by id
    private val viewCache = LinkedHashMap<Int, View>()
    /**
     * The callback runs after the flag changes, so it receives the new state.
     */
    internal var onSelectClickListener: ((a: Boolean) -> Unit)? = null
    /**
     * A JvmField, so Java callers and parent views read it as a plain field.
     */
    @JvmField
    var isChecked = false

    init {
        View.inflate(
            context,
            R.layout.item_view_selecter_item,
            this
        )
        findCachedView<LinearLayout>(R.id.llClick).setOnClickListener {
            setChecked(!isChecked)
            onSelectClickListener?.invoke(isChecked)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    fun setText(text: String) {
        findCachedView<TextView>(R.id.content).text = text
    }

    /**
     * Updating both the CheckBox and the field keeps what the user sees and what callers read the
     * same.
     */
    fun setChecked(a: Boolean) {
        findCachedView<CheckBox>(R.id.checkBox).isChecked = a
        isChecked=a
    }

    /**
     * Style 1 picks selector_check_circle_red; any other value, including 0, falls back to
     * selector_login_check_circle_red.
     */
    fun setStyle(style: Int) {
        if (style == 1){
        findCachedView<CheckBox>(R.id.checkBox).setButtonDrawable(R.drawable.selector_check_circle_red)

        }else {
            findCachedView<CheckBox>(R.id.checkBox).setButtonDrawable(R.drawable.selector_login_check_circle_red)
        }
    }

    /**
     * Leaves the CheckBox unchanged, so the view shows the old state until setChecked is called.
     */
    fun setSelect(b: Boolean) {
        this.isChecked = b
    }

    fun setOnSelectClickListener(onSelectClickLintener: (a: Boolean) -> Unit) {
        this.onSelectClickListener = onSelectClickLintener
    }

}
