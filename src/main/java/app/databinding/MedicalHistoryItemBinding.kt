/*
 * Builds a medical history row from the views found by ViewDataBinding.mapBindings and fills its
 * time and diagnosis text from a MedicalHistoryItemEntity set as variable 10. The public
 * constructor maps the layout into a six-slot array. The private one passes slot 1 to the base
 * class as contentView, keeps slot 2 as createTimeView and calls invalidateAll, so the first
 * executeBindings sees bit 2. Later setVariable calls set bit 1, and any set bit makes
 * executeBindings rewrite both texts.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.caldenex.medical.R
import com.caldenex.medical.entity.user.MedicalHistoryItemEntity
import java.text.SimpleDateFormat
import java.util.Date

class MedicalHistoryItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : BaseSingleViewBinding(bindingComponent, root, bindings[1] as TextView) {
    var mDirtyFlags: Long = -1L

    val createTimeView: TextView

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

    init {
        this.mDirtyFlags=-1
        val llContent = bindings[4] as LinearLayout
        val tvTimeTitle = bindings[5] as TextView
        val tvType = bindings[3] as TextView
        val mboundView0 = bindings[0] as ConstraintLayout
        // Clears the tags on the root and bound views once mapping has used them.
        mboundView0.setTag(null)
        this.createTimeView = bindings[2] as TextView
        this.createTimeView.setTag(null)
        this.contentView.setTag(null)
        setRootTag(root)
        // Marks the row dirty, so it is bound even if setVariable is never called.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) { this.mDirtyFlags = 2L }
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (this.mDirtyFlags != 0L) true else false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (10 == variableId) {
            itemData = variable as MedicalHistoryItemEntity?
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 1L }
            notifyPropertyChanged(10)
            super.requestRebind()
        } else variableSet = false
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {

        return false
    }

    override fun executeBindings() {
        var flags = 0L
        synchronized(this) {
            flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

        val itemData = itemData as MedicalHistoryItemEntity?
        var itemDataDiagnosis: String? = null
        var itemDataCreateTimeTs: Long = 0

        if ((flags and 3) != 0L) {
            itemDataDiagnosis = if (itemData != null) itemData.diagnosis else null
            // A null entity formats timestamp 0, the epoch instant in the device's time zone,
            // while the diagnosis view is set to null.
            itemDataCreateTimeTs = if (itemData != null) itemData.createTimeTs else 0

            val d = Date(itemDataCreateTimeTs)
            val createTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d)

            TextViewBindingAdapter.setText(this.createTimeView,createTime)

            TextViewBindingAdapter.setText(this.contentView as TextView, itemDataDiagnosis)
        }
    }



    companion object {

        val sViewsWithIds: SparseIntArray

        init {
            // Filled in companion init, which completes before the secondary constructor hands the
            // array to mapBindings.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.llContent, 4)
            sViewsWithIds.put(R.id.tvTimeTitle, 5)
            sViewsWithIds.put(R.id.tvType, 3)
        }
    }
}
