/*
 * Shows a single selectable option. It inflates its layout into itself, and a click on llClick
 * flips checkState, updates the CheckBox and passes the new state to onSelectClickListener.
 * findCachedView keeps the child views it finds, so repeated setChecked, setStyle and setText
 * calls skip findViewById.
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

class MedicalSelectorItemFixView : FrameLayout {
    companion object {
        const val defaultIndex = 0
    }

    internal var onSelectClickListener: ((Boolean) -> Unit)? = null
    private val viewCache = LinkedHashMap<Int, View>()
    var checkState: Boolean = false

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.item_view_selecter_other_text_item, this)
        (findCachedView(R.id.llClick) as LinearLayout).setOnClickListener {
            // State changes before the listener runs, so the listener receives the new value.
            setChecked(!checkState)
            onSelectClickListener?.invoke(checkState)
        }
    }

    /**
     * A miss is not cached and is retried on the next call; it returns null, so the as casts in
     * this class would throw.
     */
    fun findCachedView(i: Int): View? {
        var view = viewCache[i]
        if (view == null) {
            view = findViewById(i)
            if (view != null) {
                viewCache[i] = view
            }
        }
        return view
    }

    /**
     * A programmatic change does not call onSelectClickListener.
     */
    fun setChecked(b: Boolean) {
        (findCachedView(R.id.checkBox) as CheckBox).setChecked(b)
        this.checkState = b
    }

    fun setOnSelectClickListener(onSelectClickLintener: ((Boolean) -> Unit)) {
        this.onSelectClickListener = onSelectClickLintener
    }

    /**
     * Changes checkState only; the CheckBox keeps showing its previous state.
     */
    fun setSelect(b: Boolean) {
        checkState = b
    }

    fun setStyle(styleType: Int) {
        // Style 1 picks the first drawable; any other value picks the second.
        if(styleType == 1)
            (findCachedView(R.id.checkBox) as CheckBox).setButtonDrawable(R.drawable.selector_check_circle_red)
        else
            (findCachedView(R.id.checkBox) as CheckBox).setButtonDrawable(R.drawable.selector_login_check_circle_red)
    }

    fun setText(text: String) {
        (findCachedView(R.id.content) as TextView).setText(text)
    }


}
