/*
 * Starts AddNewPatientsActivity from the fragment's host activity with request code 1001, so the
 * result is delivered to that activity with this code. A detached fragment ignores the tap.
 */
package com.caldenex.medical.module.home.visitInformation

import androidx.constraintlayout.widget.ConstraintLayout
import com.caldenex.medical.module.home.visitInformation.newhome.AddNewPatientsActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 标题栏右侧“添加新患者”
 */
class VisitHomeFragmentAddPatientClick(private val fragment: VisitHomeFragment) : (ConstraintLayout) -> Unit {
    override fun invoke(view: ConstraintLayout) {
        fragment.activity?.startActivityForResult<AddNewPatientsActivity>(1001)
    }
}
