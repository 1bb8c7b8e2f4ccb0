package com.caldenex.medical.module.home.basicInfo

import android.view.View
import com.caldenex.medical.dialog.OnItemSelectedListener
import ext.textString
import v1.c_2
import v1.e_2

/**
 * 添加用药界面相关回调
 */
class AddMedicationListener(private val activity: AddMedicationActivity) : e_2,
    c_2, OnItemSelectedListener {

    override fun onItemClick(view: View, position: Int) {
        val list = activity.searchResultList
        // Position 0 keeps the typed name editable: the alias field is shown and the spec field is
        // cleared and unlocked.
        if (position == 0) {
            activity.nameInputMode = 1
            activity.getEtOtherName().visibility = View.VISIBLE
            activity.binding.otherNameView.visibility = View.VISIBLE
            // The position must be within searchResultList, because there is no bounds check.
            activity.getEtName().setText(list[position].drugName)
            activity.getEtOtherName().setText("")
            activity.getEtOtherName().requestFocus()
            activity.getEtSpec().isFocusableInTouchMode = true
            activity.getEtSpec().isFocusable = true
            activity.getEtSpec().isCursorVisible = true
            activity.getEtSpec().setText("")
        } else {
            activity.nameInputMode = 0
            activity.getEtOtherName().visibility = View.GONE
            activity.binding.otherNameView.visibility = View.GONE
            activity.getEtOtherName().setText("")
            activity.getEtName().setText(list[position].drugName)
            activity.getEtSpec().setText(list[position].drugSpeci)
            activity.getEtSpec().isFocusable = false
            activity.getEtSpec().isFocusableInTouchMode = false
            activity.getEtSpec().isCursorVisible = false
        }
        activity.getEtName().clearFocus()
        activity.popupVisible = false
    }

    override fun b() {
        // The search uses whatever the name field holds, even when it is empty.
        val drugName = activity.getEtName().textString()
        activity.getMedicalName(drugName)
    }

    override fun onItemSelected(s: String) {
        activity.getTvDrugStartTime().text = s
    }
}
