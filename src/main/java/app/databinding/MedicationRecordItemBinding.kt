/*
 * Shows one medication record row with drug type, name, start date and dosage, taken from a
 * MedicationRecordsItemEntity set as variable 14. The public constructor maps the layout into an
 * eight-slot array. init keeps slots 1–4 as the four text views and ends with invalidateAll, so a
 * first bind is pending. setVariable stores the record, sets dirty bit 1 and requests a rebind.
 * executeBindings swaps the flags to zero under the lock and, if bit 1 or 2 was set, rewrites all
 * four views. A placeholder string replaces a missing dosage or an unparsable start time.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.media.Logger
import com.caldenex.medical.R
import com.caldenex.medical.entity.medication.MedicationRecordsItemEntity
import java.text.SimpleDateFormat
import java.util.Date

class MedicationRecordItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : BaseMedicationRecordsBinding(bindingComponent, root, 0) {
    /**
     * invalidateAll at the end of init replaces this with 2, so executeBindings never sees -1.
     */
    var mDirtyFlags: Long = -1L

    val  drugTypeView: TextView
    val  drugNameView: TextView
    val drugStartTimeView: TextView
    val drugDosageView: TextView

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds)
    )

    init {
        this.mDirtyFlags=-1
        val lineView = bindings[7] as View
        val linearLayout = bindings[5] as LinearLayout
        val toDetails = bindings[6] as TextView
        val mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        this.drugTypeView = bindings[1] as TextView
        this.drugTypeView.setTag(null)
        this.drugNameView = bindings[2] as TextView
        this.drugNameView.setTag(null)
        this.drugStartTimeView = bindings[3] as TextView
        this.drugStartTimeView.setTag(null)
        this.drugDosageView = bindings[4] as TextView
        this.drugDosageView.setTag(null)
        setRootTag(root)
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
        if (14 == variableId) {
            medicationRecord = variable as MedicationRecordsItemEntity?
            synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 1L }
            notifyPropertyChanged(14)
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

        val medicationRecord = medicationRecord
        var medicationRecordDrugType: String? = null
        var medicationRecordDrugDosage: String? = null
        var medicationRecordDrugName: String? = null
        var medicationRecordDrugStartTimeTs: String? = null
        var createTime=""

        if ((flags and 3) != 0L) {
            medicationRecordDrugType = if (medicationRecord != null) medicationRecord.drugType else null
            medicationRecordDrugName = if (medicationRecord != null) medicationRecord.drugName else null
            medicationRecordDrugStartTimeTs = if (medicationRecord != null) medicationRecord.drugStartTimeTs else null
            medicationRecordDrugDosage = if (medicationRecord != null) medicationRecord.drugDosage else null

            try {
                // drugStartTimeTs is a string of epoch milliseconds. A null becomes the empty
                // string, which toLong rejects, so a missing start time lands in the catch just
                // like non-numeric text such as "abc".
                val l = (if(null==medicationRecordDrugStartTimeTs)"" else medicationRecordDrugStartTimeTs).toLong()
                val d = Date(l)
                createTime = SimpleDateFormat("yyyy-MM-dd").format(d)
            }catch (e:Exception){
                Logger.logError(e.message.toString())
                createTime="一一"
            }
            // Both null and "" count as empty here, so either one shows the same placeholder as a
            // bad date.
            if(TextUtils.isEmpty(medicationRecordDrugDosage)){
                medicationRecordDrugDosage="一一"
            }
            // Type and name are written as they are, so a null record or null field clears those
            // views.
            TextViewBindingAdapter.setText(drugTypeView, medicationRecordDrugType)
            TextViewBindingAdapter.setText(drugNameView, medicationRecordDrugName)
            TextViewBindingAdapter.setText(drugStartTimeView, createTime)
            TextViewBindingAdapter.setText(drugDosageView, medicationRecordDrugDosage)
        }

    }



    companion object {

        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.linearLayout, 5)
            sViewsWithIds.put(R.id.toDetails, 6)
            sViewsWithIds.put(R.id.lineView, 7)
        }
    }
}
