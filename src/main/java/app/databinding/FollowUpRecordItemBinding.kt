/*
 * Fills four text views of a follow-up record row from a FollowUpRecordItemEntity set as variable
 * 8: visit content, way, visit date and type. setVariable stores the entity, sets dirty bit 1 and
 * requests a rebind, while invalidateAll sets bit 2. executeBindings swaps the flags to zero under
 * the lock. When either bit was set, it reads the entity once and writes all four views.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import com.caldenex.medical.R
import com.caldenex.medical.entity.followUpRecords.FollowUpRecordItemEntity
import java.text.SimpleDateFormat
import java.util.Date

class FollowUpRecordItemBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    contentView: TextView,
    wayView: TextView,
    dateView: TextView,
    typeView: TextView
) : BloodPressureItemBindingBase(bindingComponent, root, contentView, wayView, dateView, typeView) {
    /**
     * Starts at 0, so hasPendingBindings reports false until setVariable or invalidateAll marks a
     * bit.
     */
    @JvmField var mDirtyFlags: Long = 0L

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
        if (8 == variableId) {
            itemData = variable as FollowUpRecordItemEntity?
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 1L }
            notifyPropertyChanged(8)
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
            this.mDirtyFlags = 0
        }

        val itemDataValue = itemData as FollowUpRecordItemEntity?
        var itemDataVisitTimeTs: Long = 0
        var itemDataVisitContentItemDataWay: String? = null
        var itemDataVisitContent: String? = null
        var itemDataType: String? = null

        if (flags and 3 != 0L) {
            // A null entity gives timestamp 0, so the date view still shows the epoch day in the
            // default time zone while the other three views are set to null.
            itemDataVisitTimeTs = if (itemDataValue != null) itemDataValue.visitTimeTs else 0
            itemDataVisitContentItemDataWay = if (itemDataValue != null) itemDataValue.getWay() else null
            itemDataVisitContent = if (itemDataValue != null) itemDataValue.visitContent else null
            itemDataType = if (itemDataValue != null) itemDataValue.getType() else null

            val d = Date(itemDataVisitTimeTs)
            // Formatted with the default locale and time zone, so the same timestamp can show a
            // different day on devices in other zones.
            val createData = SimpleDateFormat("yyyy-MM-dd").format(d)
            TextViewBindingAdapter.setText(this.contentView, itemDataVisitContent)
            TextViewBindingAdapter.setText(this.wayView , itemDataVisitContentItemDataWay)
            TextViewBindingAdapter.setText(this.dateView as TextView, createData)
            TextViewBindingAdapter.setText(this.typeView as TextView, itemDataType)
        }

    }


    companion object {
        /**
         * Maps the ids of the three title views to binding slots 5–7. The data views arrive
         * through the constructor instead.
         */
        @JvmField val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.followUpRecordsContentTitle, 7)
            sViewsWithIds.put(R.id.followUpRecordsMannerTitle, 5)
            sViewsWithIds.put(R.id.followUpRecordsTypeTitle, 6)
        }
    }
}
