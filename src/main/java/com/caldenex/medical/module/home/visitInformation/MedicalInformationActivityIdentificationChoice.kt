/*
 * Forwards the ClickType chosen in the identification dialog to the activity's handleClickType,
 * keeping no state of its own.
 */
package com.caldenex.medical.module.home.visitInformation

import com.caldenex.medical.dialog.ClickType

/**
 * IdentificationDialog's choice, handed to the activity.
 */
class MedicalInformationActivityIdentificationChoice(private val activity: MedicalInformationActivity) : (ClickType) -> Unit {
    override fun invoke(type: ClickType) {
        activity.handleClickType(type)
    }
}
