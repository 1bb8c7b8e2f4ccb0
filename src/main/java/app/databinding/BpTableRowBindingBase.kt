/*
 * Holds the eight nullable BpTableItemView columns of one blood pressure table row, plus the date
 * and weekday views, for subclasses. Callers check each view for null before use. Constructor
 * order puts dateView and weekdayView after bpColumn8. Passing 0 to ViewDataBinding means no
 * observable field is tracked.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.caldenex.medical.entity.bloodPressure.BloodPressureTableItemEntity
import com.caldenex.medical.widget.BpTableItemView

/**
 * item_blood_pressure_table: the views of one day's column and its item (variable 3).
 */
abstract class BpTableRowBindingBase(
    bindingComponent: DataBindingComponent?, root: View,
    @JvmField val bpColumn1: BpTableItemView?, @JvmField val bpColumn2: BpTableItemView?,
    @JvmField val bpColumn3: BpTableItemView?, @JvmField val bpColumn4: BpTableItemView?,
    @JvmField val bpColumn5: BpTableItemView?, @JvmField val bpColumn6: BpTableItemView?,
    @JvmField val bpColumn7: BpTableItemView?, @JvmField val bpColumn8: BpTableItemView?,
    @JvmField val dateView: TextView?, @JvmField val weekdayView: TextView?
) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * tableItem is a plain field, so writing it neither notifies nor rebinds anything.
     */
    @JvmField
    var tableItem: BloodPressureTableItemEntity? = null
}
