/*
 * Starts a name lookup on AddMedicationActivity after every edit of its name field, from page 0.
 */
package com.caldenex.medical.module.home.basicInfo

import android.text.Editable
import android.text.TextWatcher
import app.helper.getTextValue

class AddMedicationTextWatcher(private val activity: AddMedicationActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.run {
            // reset page number
            pageNumber = 0
            // The page reset above still runs when this fixed literal makes the lookup skip.
            if (etName.getTextValue() == "输入其他药物") return
            val keyword = etName.getTextValue()
            getMedicalName(keyword)
        }
    }
}
