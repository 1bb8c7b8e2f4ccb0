/*
 * Passes callbacks from the add-medication search list, its load-more trigger and a selection
 * dialog back into the AddMedicationActivity it holds, changing that activity's fields and views
 * directly. A row click fills the name and spec inputs and closes the popup. Load-more calls the
 * name search again with the current name text. A selected string becomes the start-time label.
 */
package com.caldenex.medical.module.home.basicInfo

import android.view.View
import com.caldenex.medical.dialog.OnItemSelectedListener
import app.helper.getTextValue
import com.github.jdsjlzx.interfaces.OnItemClickListener
import com.github.jdsjlzx.interfaces.OnLoadMoreListener

/**
 * 添加用药界面相关回调
 */
class AddMedicationListener(private val activity: AddMedicationActivity) : OnLoadMoreListener,
    OnItemClickListener, OnItemSelectedListener {

    /**
     * Position 0 sets nameInputMode to 1, shows the other-name field and its title, and gives that
     * field focus; the spec field is cleared and can be edited. Any other position sets mode 0,
     * hides and clears the other-name field, copies that row's spec, and stops the spec field from
     * taking focus or showing a cursor. Both branches index searchResultList by position, so
     * position must fall inside that list.
     */
    override fun onItemClick(view: View, position: Int) {
        val list = activity.searchResultList
        if (position == 0) {
            activity.nameInputMode = 1
            activity.etOtherName.visibility = View.VISIBLE
            activity.binding.riOtherNameTitle.visibility = View.VISIBLE
            activity.etName.setText(list[position].drugName)
            activity.etOtherName.setText("")
            activity.etOtherName.requestFocus()
            activity.etSpec.isFocusableInTouchMode = true
            activity.etSpec.isFocusable = true
            activity.etSpec.isCursorVisible = true
            activity.etSpec.setText("")
        } else {
            activity.nameInputMode = 0
            activity.etOtherName.visibility = View.GONE
            activity.binding.riOtherNameTitle.visibility = View.GONE
            activity.etOtherName.setText("")
            activity.etName.setText(list[position].drugName)
            activity.etSpec.setText(list[position].drugSpeci)
            activity.etSpec.isFocusable = false
            activity.etSpec.isFocusableInTouchMode = false
            activity.etSpec.isCursorVisible = false
        }
        activity.etName.clearFocus()
        activity.setPopupVisible(false)
    }

    /**
     * Calls getMedicalName with the name field's current text, so more results follow what is
     * typed now.
     */
    override fun onLoadMore() {
        val drugName = activity.etName.getTextValue()
        activity.getMedicalName(drugName)
    }

    override fun onItemSelected(s: String) {
        activity.tvDrugStartTime.text = s
    }
}
