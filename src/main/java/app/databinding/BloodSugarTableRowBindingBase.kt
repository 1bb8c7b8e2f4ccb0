/*
 * Holds the views of one blood sugar table row for subclasses. Every view is nullable, so callers
 * check each one before use. Positional order matters: dateView sits between sugarColumn8 and
 * sugarColumn9, and weekdayView comes last. Passing 0 to ViewDataBinding means no observable field
 * is tracked.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.caldenex.medical.entity.bloodSugar.BloodSugarTableItemEntity

/**
 * item_blood_sugar_table: the views of one day's column and its item (variable 5).
 */
abstract class BloodSugarTableRowBindingBase(
    bindingComponent: DataBindingComponent?, root: View,
    @JvmField val sugarColumn1: TextView?, @JvmField val sugarColumn2: TextView?, @JvmField val sugarColumn3: TextView?,
    @JvmField val sugarColumn4: TextView?, @JvmField val sugarColumn5: TextView?, @JvmField val sugarColumn6: TextView?,
    @JvmField val sugarColumn7: TextView?, @JvmField val sugarColumn8: TextView?, @JvmField val dateView: TextView?,
    @JvmField val sugarColumn9: TextView?, @JvmField val sugarColumn10: TextView?, @JvmField val weekdayView: TextView?
) : ViewDataBinding(bindingComponent, root, 0) {
    /**
     * tableItem is a plain field, so assigning it does not schedule a rebind by itself.
     */
    @JvmField
    var tableItem: BloodSugarTableItemEntity? = null
}
