/*
 * Shows one blood-pressure reading in a list row using four text views. setVariable stores the
 * entity and sets dirty bit 1. invalidateAll sets bit 2. Both then request a rebind.
 * executeBindings takes and clears the flags under the object lock, reads the entity, formats its
 * values and writes them to the views. hasPendingBindings reports whether any bit is still set.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import com.caldenex.medical.R
import com.caldenex.medical.entity.bloodPressure.BloodPressureItemEntity
import java.text.SimpleDateFormat
import java.util.Date

class BloodPressureItemBinding(bindingComponent: DataBindingComponent?,
		 root: View,
		 equipmentNameView: TextView,
		bloodPressureView: TextView,
		statusView: TextView,
		checkTimeView: TextView
) : BloodPressureItemBindingBase(bindingComponent, root,equipmentNameView,bloodPressureView,statusView,checkTimeView) {
    /**
     * Pending-work bit mask, where 1 marks a changed item and 2 a full redraw. Every read and
     * write happens inside synchronized(this), so a setter and executeBindings never lose each
     * other's bits.
     */
    var dirtyFlags: Long = 0
    var mItem: BloodPressureItemEntity? = null


    companion object  {
        @JvmField val sViewsWithIds: SparseIntArray

        init {
			 
			sViewsWithIds = SparseIntArray()
			sViewsWithIds.put(R.id.text1, 5)
			sViewsWithIds.put(R.id.text2, 6)
			sViewsWithIds.put(R.id.text3, 7)
			sViewsWithIds.put(R.id.text4, 8)
		}
    }

    override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

    override fun invalidateAll() {
		synchronized(this) {
			dirtyFlags = 2;
		}
		requestRebind();

	}

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
		var variableSet: Boolean = true;
		// Only variable id 1 is accepted; any other id leaves state untouched and returns false.
		if (1== variableId) {
		    this.mItem = variable as BloodPressureItemEntity?;
		    synchronized(this) {
			    dirtyFlags = dirtyFlags  or 1;
		    }
		    notifyPropertyChanged(1);
		    super.requestRebind();
		}
		 else {
			variableSet = false;
		}
		return variableSet;
	}

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
		return false;
	}

    override fun executeBindings() {
		var currentFlags = 0L
		var checkTime= 0L
		var systolic = 0
		var diastolic = 0
		var heartScoreStatus = 0
		var equipmentName:String?=null
		var checkTImeFormatTime:String?=null
		var bloodPressureResources:String?=null
		var statusText: String? = null
		var mItemStatus: String? = null
		synchronized(this) {
			// Reading and zeroing the flags in one locked step means a setVariable that arrives
			// afterwards keeps its own bit and schedules a fresh rebind.
			currentFlags = dirtyFlags;
			dirtyFlags = 0;
		}
		val mItem = mItem
		// Mask 3 covers both bits: after setVariable the flags are 1 (1 and 3 = 1), after
		// invalidateAll they are 2 (2 and 3 = 2), and either way the row is rebuilt.
		if (currentFlags and 3 != 0L) {
			// With a null item the locals keep their defaults, so the row shows 0 and 0 in the
			// unit string, a null status and time 0 (the epoch) in the default time zone.
			if (mItem != null) {
				mItemStatus = mItem.status
				systolic = mItem.systolic
				diastolic = mItem.diastolic
				heartScoreStatus = mItem.heartScoreStatus
				checkTime = mItem.checkTime
				equipmentName = mItem.equipmentName
			}

			// The unit string's two format arguments are systolic, then diastolic.
			bloodPressureResources = wayView.resources.getString(R.string.str_blood_pressure_unit,systolic,diastolic)

			val date=Date(checkTime)
			// A new formatter is built on every bind and uses the device's default locale and time
			// zone.
			val checkTImeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
			val checkTimeTypeStr = checkTImeFormat.format(date)
			checkTImeFormatTime=checkTimeTypeStr
			statusText=mItemStatus
		}
		if (currentFlags and 3 != 0L) {
		    TextViewBindingAdapter.setText(this.contentView, equipmentName);
            TextViewBindingAdapter.setText(this.wayView, bloodPressureResources);
            // other status values leave the current text colour unchanged
            when(heartScoreStatus){
                    // Status 0 picks the normal heart-rate colour and 1 the high one.
                    0->(dateView as TextView).setTextColor(dateView.context.resources.getColor(R.color.colorHeartRateNormal))
                    1->(dateView as TextView).setTextColor(dateView.context.resources.getColor(R.color.colorHeartRateHigh))
                }
            TextViewBindingAdapter.setText(this.dateView as TextView, statusText);
            TextViewBindingAdapter.setText(this.typeView as TextView, checkTImeFormatTime);
		}
	}
}
