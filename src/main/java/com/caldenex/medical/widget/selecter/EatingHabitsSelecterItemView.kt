/*
 * Provides one tappable text item for the eating-habits selector. A click flips the checked flag
 * through setChecked and then passes the new state to the registered callback, which the parent
 * view uses to apply its exclusive-choice rule. The checked state is shown by enabling or
 * disabling the content TextView.
 */
package com.caldenex.medical.widget.selecter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.caldenex.medical.R

class EatingHabitsSelecterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Caches looked-up child views by id
    private val viewCache = LinkedHashMap<Int, View>()
    /**
     * The callback is invoked after the flag has changed, so it receives the new state.
     */
    internal var onSelectClickListener: ((a: Boolean) -> Unit)? = null
    /**
     * A JvmField, so Java and the parent read it as a plain field. It is the value getSelectItem
     * collects.
     */
    @JvmField
    var isChecked = false

    init {
        View.inflate(
            context,
            R.layout.item_view_selecter_item2,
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
     * Enabled text means checked. This keeps the view and the isChecked flag in step.
     */
    fun setChecked(a: Boolean) {
        findCachedView<TextView>(R.id.content).isEnabled = a
        isChecked=a
    }

    /**
     * Changes only the flag, leaving the text's enabled state out of step until setChecked is
     * called.
     */
    fun setSelect(b: Boolean) {
        this.isChecked = b
    }

    fun setOnSelectClickListener(onSelectClickLintener: (a: Boolean) -> Unit) {
        this.onSelectClickListener = onSelectClickLintener
    }

}
