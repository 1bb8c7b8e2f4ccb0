package com.caldenex.medical.module.home.basicInfo

import android.view.View
import com.caldenex.base.base.BaseVBActivity

/**
 * Kinds 0–2 need a PhysicalIndexActivity and open its edit dialog. Other kinds cast to
 * ExerciseHablitsActivity and toggle its checkbox, which also runs any checked-change listener on
 * it.
 */
class PhysicalIndexClickListener(private val activity: BaseVBActivity<*>, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Kinds 0-2 run the edit dialog of the matching PhysicalIndexActivity row (weight with
            // two decimals, height and waistline with one).
            0 -> (activity as PhysicalIndexActivity).run { binding.ubWeight.performClick() }
            1 -> (activity as PhysicalIndexActivity).run { binding.ubHeight.performClick() }
            2 -> (activity as PhysicalIndexActivity).run { binding.ubWaistline.performClick() }
            else -> (activity as ExerciseHablitsActivity).getCheckBoxOtherExerciseWay().isChecked =
                !activity.getCheckBoxOtherExerciseWay().isChecked
        }
    }
}
