package com.caldenex.medical.module.home.basicInfo

import android.view.View
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.medical.R

/**
 * Kinds 0–2 need a PhysicalIndexActivity and open an edit dialog. Other kinds cast to
 * ExerciseHablitsActivity and toggle its checkbox, which also runs any checked-change listener on
 * it.
 */
class PhysicalIndexClickListener(private val activity: BaseVBActivity<*>, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The unit is appended in full-width parentheses. Weight passes type 4, and height and
            // waistline pass type 3.
            0 -> (activity as PhysicalIndexActivity).run { showEditDialog(title = "${binding.weightItem.title}（${resources.getString(R.string.str_userinfo_basic_weight_unit)}）", value = binding.weightItem.value, type = 4, callback = weightSaveListener(activity)) }
            1 -> (activity as PhysicalIndexActivity).run { showEditDialog(title = "${binding.heightItem.title}（${resources.getString(R.string.str_userinfo_basic_height_unit)}）", value = binding.heightItem.value, type = 3, callback = heightSaveListener(activity)) }
            2 -> (activity as PhysicalIndexActivity).run { showEditDialog(title = "${binding.waistlineItem.title}（${resources.getString(R.string.str_userinfo_basic_waistline_unit)}）", value = binding.waistlineItem.value, type = 3, callback = waistlineSaveListener(activity)) }
            else -> (activity as ExerciseHablitsActivity).checkBoxOtherExerciseWay.isChecked =
                !activity.checkBoxOtherExerciseWay.isChecked
        }
    }
}
