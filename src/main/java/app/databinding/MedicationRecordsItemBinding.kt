/*
 * Shows one medication record in four text views: drug type, name, stop date and dosage. The init
 * block finds the views with ViewDataBinding.mapBindings, clears their tags and calls
 * invalidateAll so the first frame binds. setVariable with id 14 stores the record and sets dirty
 * bit 1. executeBindings takes and clears the flags under the lock and formats the stop timestamp
 * as yyyy-MM-dd. It puts a placeholder in place of a missing date or dosage.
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
import com.caldenex.medical.R
import com.caldenex.medical.entity.medication.MedicationRecordsItemEntity
import app.media.Logger
import java.text.SimpleDateFormat
import java.util.Date

class MedicationRecordsItemBinding(root: View, bindingComponent: DataBindingComponent?):BaseMedicationRecordsBinding(bindingComponent, root, 0) {
    var dirtyFlags: Long = 0
    val drugTypeView: TextView
    val drugNameView: TextView
    val drugTimeView: TextView
    val drugDosageView: TextView

    companion object {
		/**
		 * Maps three layout ids to slots 5, 6 and 7 of the array that mapBindings returns.
		 */
		val sViewsWithIds: SparseIntArray

		init {
			sViewsWithIds = SparseIntArray()
			sViewsWithIds.put(R.id.linearLayout, 5)
			sViewsWithIds.put(R.id.toDetails, 6)
			sViewsWithIds.put(R.id.lineView, 7)
		}

    }
    init {
		dirtyFlags = -0x1
        // Requests 8 slots. Slot 0 is the root, slots 1 to 4 are the bound text views, and slots 5
        // to 7 come from sViewsWithIds.
        val mappedbindings=ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds)
        val lineView=mappedbindings[7]as View
        val linearLayout=mappedbindings[5]as LinearLayout
        val toDetails=mappedbindings[6]as TextView

        val layout2=mappedbindings[0]as ConstraintLayout
        // Clearing the tags on the root and on the four bound views removes the layout tags that
        // mapBindings used to find them.
        layout2.tag=null
        this.drugTypeView = mappedbindings[1] as TextView;
		this.drugTypeView.setTag(null)
		this.drugNameView = mappedbindings[2] as TextView;
		this.drugNameView.setTag(null)
		this.drugTimeView = mappedbindings[3] as TextView;
		this.drugTimeView.setTag(null)
		this.drugDosageView = mappedbindings[4] as TextView;
		this.drugDosageView.setTag(null)

		// setRootTag links the root view to this binding. invalidateAll then replaces the -1 set
		// above with 2 and requests the first bind.
		setRootTag(root)
		invalidateAll()
	}

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
			if (dirtyFlags != 0L) {
				return true
			}
		}
		return false
    }

    override fun invalidateAll() {
        synchronized(this) {
			dirtyFlags = 0x2
		}
		requestRebind()

    }

    override fun setVariable(variableId: Int, any: Any?): Boolean {
        var variableSet = true
		// Only variable id 14 is handled. The record is stored in medicationRecord, which
		// executeBindings reads.
		if (14 == variableId) {
		    this.medicationRecord = any as MedicationRecordsItemEntity?
		    synchronized(this) {
			    dirtyFlags = dirtyFlags or 1
		    }
		    notifyPropertyChanged(14)
		    super.requestRebind()
		} else {
			variableSet = false
		}
		return variableSet
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var currentFlags = 0L
        var drugType: String? = null
        var drugTimeStamp: String? = null
        var drugName: String? = null
        var drugDosage: String? = null
        var tempTime: String? = null
        synchronized(this) {
			currentFlags = dirtyFlags
			dirtyFlags = 0
		}
		val medicationRecord = medicationRecord

        if (currentFlags and 3 != 0L) {
            if (medicationRecord != null) {
                drugType = medicationRecord.drugType
                drugTimeStamp = medicationRecord.drugStopTimeTs
                drugName = medicationRecord.drugName
                drugDosage = medicationRecord.drugDosage
            }

            // orEmpty turns a null timestamp into an empty string. toLong then throws and the
            // catch shows the placeholder; a value such as "abc" takes the same path.
            val milSecond = drugTimeStamp.orEmpty()
            try {
                val date = Date(milSecond.toLong())
                val checkTImeFormat = SimpleDateFormat("yyyy-MM-dd")
                tempTime = checkTImeFormat.format(date)
            } catch (e: Exception) {
                Logger.logError(e.message.toString())
                tempTime="一一"
            }
            // TextUtils.isEmpty treats null and an empty string alike, so both show the
            // placeholder dosage.
            if(TextUtils.isEmpty(drugDosage)){
                drugDosage="一一"
            }
        }
        if (currentFlags and 3 != 0L) {
            TextViewBindingAdapter.setText(this.drugTypeView, drugType)
		    TextViewBindingAdapter.setText(this.drugNameView, drugName)
		    TextViewBindingAdapter.setText(this.drugTimeView, tempTime)   //时间
		    TextViewBindingAdapter.setText(this.drugDosageView, drugDosage)
        }
	}

}
