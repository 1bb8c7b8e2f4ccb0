/*
 * An EditText for numeric entry that checks its value against fixed ranges chosen by flag when it
 * loses focus, clamping the text and showing a centered toast. Each constructor records the
 * starting text color as okTextColor and registers a NumberInputWatcher built with this view.
 * Pressing Done or Next clears focus, and that is what sends the value through onFocusChanged.
 * minNumber and maxNumber bound only applyTextColor; the flag ranges are written into
 * onFocusChanged.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.caldenex.medical.R
import com.caldenex.medical.module.home.biochemicalIndicator.adapter.NumberInputWatcher
import app.common.AppGlobals
import java.util.Timer

open class FixNumberEditText : AppCompatEditText {
    companion object {
        private val DEFAULT_FLAG = 0
    }

    open var flag:Int = DEFAULT_FLAG
    /**
     * The initializer writes the field directly. Later assignments are capped at maxNumber, so the
     * order of setting the two bounds matters: with the defaults, setting minNumber to 100 and
     * then maxNumber to 50 leaves maxNumber at 100.
     */
    open var minNumber: Long =- 999999999999999999L
        set(value) {
            field = if (value > maxNumber) {
                maxNumber
            } else {
                value
            }
        }
    open var maxNumber:Long = 999999999999999999L
        set(value) {
            field = if (value < minNumber) {
                minNumber
            } else {
                value
            }
        }
    /**
     * A negative value is stored as 0.
     */
    open var decimalNum:Int = 1
        set(value) {
            field = if (value > 0) {
                value
            } else {
                0
            }
        }
    /**
     * Zero or any negative value is stored as -1.
     */
    open var digitNum:Int = 3 //最大位数（负数和正数都算位数）
        set(value) {
            field = if (value <= 0) {
                -1
            } else {
                value
            }
        }

    // 始终为 null，设置的值被忽略
    open var onIsCorrectLinstener: CheckedChangeListener?
        get() = null
        set(value) {}
    open var okTextColor:Int = Color.BLACK
    open var errorTextColor:Int = Color.RED
    open var isDecimal:Boolean = true // 是否允许小数输入,默认是可以的
    open var toastHint:String = "" // 不满足输入时要提示的文字
    private val timer by lazy { Timer() }
    private val textWatcher = NumberInputWatcher(1,this)


    /**
     * The context is forced with !!, so passing null throws.
     */
    constructor(context: Context?) : super(context!!) {
        // This runs after the superclass has applied XML and theme attributes, so okTextColor
        // holds the view's own starting color.
        okTextColor = currentTextColor
        addTextChangedListener(textWatcher)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        okTextColor = currentTextColor
        addTextChangedListener(textWatcher)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        okTextColor = currentTextColor
        addTextChangedListener(textWatcher)
    }

    /**
     * Returns null for null or empty text and for anything toInt rejects, such as "12.5" or " 12";
     * "12" gives 12.
     */
    open fun getIntText():Int?{
        try {
            if (text != null && "" != text.toString()) {
                return text.toString().toInt()
            }
        } catch (_: Exception) { }
        return null
    }

    public final override fun onEditorAction(actionCode: Int) {
        super.onEditorAction(actionCode)
        // Clearing focus calls onFocusChanged with focused false, which runs the range checks.
        if (actionCode == EditorInfo.IME_ACTION_DONE || actionCode == EditorInfo.IME_ACTION_NEXT) {
            this.clearFocus()
        }
    }
    fun applyTextColor(aDouble:Double){
        // The Double is compared with the Long bounds, so 300.5 with maxNumber 300 gets
        // errorTextColor.
        if (aDouble > maxNumber || aDouble < minNumber) {
            this.setTextColor(errorTextColor)
        } else {
            this.setTextColor(okTextColor)
        }
    }

    // 复用同一个居中的 Toast 显示提示
    private fun showToast(context: Context, msg: String) {
        if (msg.isEmpty()) {
            return
        }
        // The Toast is kept in AppGlobals, so it is created and centered once; later calls only
        // replace its text and show it again.
        if (AppGlobals.toast == null) {
            val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
            AppGlobals.toast = toast
            toast?.setGravity(Gravity.CENTER, 0, 0)
        }
        AppGlobals.toast?.setText(msg)
        AppGlobals.toast?.show()
    }

    public final override fun onFocusChanged(
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (text.toString().isEmpty()){
            return
        }
        if (!focused) {
            val aDouble = text.toString().trim().toDoubleOrNull() ?: return
            // Under flags 1 and 2, a value outside the outer range is replaced by the nearest
            // bound and a range hint is shown, while a value under the lower warning threshold
            // keeps its text and only shows a warning. For example, under flag 1, 35 becomes "40"
            // and 70 stays with the systolic warning. Flag 3 clamps to 40..220 with no warning
            // band, flag 6 clamps to 500..3000 silently, and flag 4, the default 0 and any other
            // value do nothing.
            when (flag) {
                1 -> {
                    if (aDouble < 40) {
                        // setText fires the registered TextWatchers, so the watcher also sees the
                        // clamped value.
                        setText("40")
                        AppGlobals.context.getString(R.string.str_bp_file_information_systolic_range_hint).apply {
                            if (isNotEmpty()) {
                                showToast(context, this)
                            }
                        }
                    } else if (aDouble > 300) {
                        setText("300")
                        AppGlobals.context.getString(R.string.str_bp_file_information_systolic_range_hint).apply {
                            if (isNotEmpty()) {
                                showToast(context, this)
                            }
                        }
                    } else if (aDouble < 80) {
                        AppGlobals.context.getString(R.string.str_bp_systolic_error).apply {
                            if (isNotEmpty()) {
                                showToast(context, this)
                            }
                        }
                    }

                }
                2 -> {
                    if (aDouble < 20) {
                        setText("20")
                        AppGlobals.context.getString(R.string.str_bp_file_information_diastolic_range_hint).apply {
                            if (isNotEmpty()) {
                                showToast(context, this)
                            }
                        }
                    } else if (aDouble > 280) {
                        setText("280")
                        AppGlobals.context.getString(R.string.str_bp_file_information_diastolic_range_hint).apply {
                            if (isNotEmpty()) {
                                showToast(context, this)
                            }
                        }
                    } else if (aDouble < 40) {
                        AppGlobals.context.getString(R.string.str_bp_diastolic_error).apply {
                            if (isNotEmpty()) {
                                showToast(context, this)
                            }
                        }
                    }
                }
                3 -> {
                    if (aDouble < 40) {
                        setText("40")
                        AppGlobals.context.getString(R.string.str_bp_file_information_heart_rate_range_hint).apply {
                            if (isNotEmpty()) {
                                showToast(context, this)
                            }
                        }
                    } else if (aDouble > 220) {
                        setText("220")
                        AppGlobals.context.getString(R.string.str_bp_file_information_heart_rate_range_hint).apply {
                            if (isNotEmpty()) {
                                showToast(context, this)
                            }
                        }
                    }
                }

                4 -> {
                }

                6 -> {
                    if (aDouble < 500) {
                        setText("500")
                    } else if (aDouble > 3000) {
                        setText("3000")
                    }
                }
            }
        }
    }
}
