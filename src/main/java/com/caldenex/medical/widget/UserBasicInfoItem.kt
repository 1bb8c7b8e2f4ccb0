/*
 * Shows one labelled row of user information: a title, a required marker, a value with a hint, an
 * optional unit and an optional right chevron, all seeded from XML at construction. The unit shows
 * only when it has text and the value has actual text; a hint alone does not count. Both
 * setValueText and setUnit recompute this, so they can be called in either order. The required
 * flag is stored because setRequiredPrompt checks it.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.caldenex.medical.R
import com.caldenex.medical.module.home.biochemicalIndicator.adapter.IndicatorClickListener
import com.caldenex.medical.module.home.biochemicalIndicator.adapter.IndicatorFocusListener
import kotlinx.android.synthetic.main.widget_userinfo_basic_info_item.view.*

/**
 * Description: 我的基本信息item
 */
class UserBasicInfoItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Kept because setRequiredPrompt installs its listener only while this is true.
    private var required = false

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_userinfo_basic_info_item, this, true)

        val ta = context.resources.obtainAttributes(attrs, R.styleable.UserBasicInfoItem)

        val ubTitle = ta.getString(R.styleable.UserBasicInfoItem_ubTitle)
        val ubValue = ta.getString(R.styleable.UserBasicInfoItem_ubValue)
        val ubValueHint = ta.getString(R.styleable.UserBasicInfoItem_ubValueHint)
        required = ta.getBoolean(R.styleable.UserBasicInfoItem_ubIsRequired, false)
        val isEdit = ta.getBoolean(R.styleable.UserBasicInfoItem_ubIsEdit, false)
        val requiredPrompt = ta.getString(R.styleable.UserBasicInfoItem_ubRequiredPrompt)
        val unit = ta.getString(R.styleable.UserBasicInfoItem_ubUnit)
        val isShowBackRight =
            ta.getBoolean(R.styleable.UserBasicInfoItem_ubIsShowBackRight, false)

        ta.recycle()

        tvTitle.text = ubTitle
        imgRequired.visibility = if (required) View.VISIBLE else View.INVISIBLE
        // The hint goes in first, so an empty value stays visible when ubValueHint can fill it.
        tvValue.hint = ubValueHint
        setValueText(ubValue)
        // A row not marked editable in XML routes clicks on the whole row to
        // IndicatorClickListener.
        if (!isEdit) {
            parentView.setOnClickListener(IndicatorClickListener(1, context, this))
        }
        // The unit's visibility is decided again here because setValueText ran before tvUnit got
        // its text, so its own check could not see the unit. With unit "kg" and no value, the unit
        // stays GONE.
        if (unit.isNullOrEmpty()) {
            tvUnit.visibility = View.GONE
        } else {
            if (tvValue.text.isEmpty()) {
                tvUnit.visibility = View.GONE
            } else {
                tvUnit.visibility = View.VISIBLE
            }
        }
        tvUnit.text = unit
        backChevronRight.visibility = if (isShowBackRight) View.VISIBLE else View.GONE
        // The focus listener is installed only when the row is required and a prompt is given.
        if (!requiredPrompt.isNullOrEmpty() && required)
            tvValue.onFocusChangeListener = EmptyTextFocusListener(this, context, requiredPrompt)

    }

    // An empty value hides tvValue only when there is no hint to show. With str null and hint
    // "Enter", the field stays VISIBLE and shows the hint. With both empty, it is GONE.
    private fun setValueText(str: String?) {
        if (str.isNullOrEmpty()) {
            if (tvValue.hint.isNullOrEmpty()) {
                tvValue.visibility = View.GONE
            } else {
                tvValue.visibility = View.VISIBLE
            }
        } else {
            tvValue.visibility = View.VISIBLE
        }

        tvValue.text = str

        if (tvUnit.text.isNullOrEmpty() || tvValue.text.isEmpty()) {
            tvUnit.visibility = View.GONE
        } else {
            tvUnit.visibility = View.VISIBLE
        }

    }


    // This has no effect unless required is already true, so call setIsRequired(true) first. A
    // null or empty prompt leaves any existing focus listener in place.
    fun setRequiredPrompt(str: String?) {
        if (!str.isNullOrEmpty() && required) {
            tvValue.onFocusChangeListener = IndicatorFocusListener(this, 1, str)
        }
    }

    // This only toggles focusability. The parentView click listener set in init is not touched
    // either way.
    fun setIsEdit(isEdit: Boolean) {
        if (isEdit) {
            tvValue.isFocusable = true
            tvValue.isFocusableInTouchMode = true
        } else {
            tvValue.isFocusable = false
            tvValue.isFocusableInTouchMode = false
            // Non-editable values answer clicks with the "not editable" toast (the same listener
            // as parentView's). The editable branch leaves any such listener in place.
            tvValue.setOnClickListener(
                IndicatorClickListener(
                    1,
                    context,
                    this
                )
            )
        }
    }

    fun setUnit(str: String?) {
        if (str.isNullOrEmpty() || tvValue.text.isEmpty()) {
            tvUnit.visibility = View.GONE
        } else {
            tvUnit.visibility = View.VISIBLE
        }
        tvUnit.text = str
    }

    // This leaves tvValue's visibility unchanged, because only setValueText weighs the hint. An
    // empty, hidden value shows the new hint only once setValue runs again.
    fun setHint(str: String?) {
        tvValue.hint = str
    }

    fun setIsRequired(isRequired: Boolean) {
        required = isRequired
        // INVISIBLE keeps the marker's space in the layout.
        imgRequired.visibility = if (isRequired) View.VISIBLE else View.INVISIBLE
    }

    fun getTitle(): String = tvTitle.text.toString()
    fun setTitle(str: String?) {
        tvTitle.text = str
    }

    fun getValue(): String = tvValue.text.toString()
    fun setValue(str: String?) {
        setValueText(str)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
