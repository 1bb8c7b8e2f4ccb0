/*
 * Shows one blood-pressure trend entry in a detail view and a time label. setVariable with id 1
 * stores the entry and sets dirty bit 1. invalidateAll sets bit 2, and each requests a rebind.
 * executeBindings takes and clears the flags under the lock and copies systolic, diastolic, pulse
 * and timestamp from the entry. It writes the pressure and pulse into two text views found inside
 * secondView, and a formatted time into firstView.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import com.caldenex.medical.R
import com.caldenex.medical.entity.bloodPressure.TrendBloodPressureItem
import com.caldenex.medical.widget.BPTrendItemDialogDetailed
import java.text.SimpleDateFormat
import java.util.Date

class BpTrendDialogBinding(bindingComponent: DataBindingComponent?, root: View, bpTrendDialog: BPTrendItemDialogDetailed?, weekDay: TextView?) : BaseHealthReportItemBinding(bindingComponent, root, weekDay, bpTrendDialog) {
    /**
     * Pending-work bits: 1 marks a new entry, 2 a full redraw, and executeBindings tests both with
     * mask 3.
     */
    var dirtyFlags: Long = 0
    var item: TrendBloodPressureItem? = null

    companion object {
        @JvmField val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.bottomView, 3)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
			return dirtyFlags != 0L
		}
    }

    override fun invalidateAll()  {
        synchronized(this) {
			dirtyFlags = 0x2
		}
		requestRebind()
    }

    override fun executeBindings() {
        var currentFlags = 0L
        var systolic = "" //收缩压
        var diastolic = "" //舒张压
        var checkTime = 0L //测量时间
        var pulseRate="" //心率
        var checkTimeFormatTime: String? = null

        var systolicTemp="" //收缩压
        var diastolicTemp = "" //舒张压
        var pulseRateTemp="" //心率

        synchronized(this) {
			currentFlags = dirtyFlags
			dirtyFlags = 0
		}

        val mItem = item
        if (currentFlags and 3 != 0L) {
            // With no entry, the three strings stay empty and the time is 0. The labels then show
            // their format templates filled with empty strings, and the time label shows the epoch
            // in the default time zone.
            if (mItem != null) {
                systolicTemp=mItem.systolic
                diastolicTemp=mItem.diastolic
                checkTime=mItem.checkTimeTsLong
                pulseRateTemp=mItem.pulseRate
            }
            checkTimeFormatTime =  SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(checkTime))
            systolic=systolicTemp
            diastolic=diastolicTemp
            pulseRate=pulseRateTemp
        }

        // Both text views are looked up inside secondView on every bind. The pressure template
        // receives systolic and then diastolic, and the pulse template receives the pulse rate.
        if (currentFlags and 3 != 0L) {
            (this.secondView.findViewById<View>(R.id.tvBloodPressure) as TextView).text = String.format(this.secondView.resources.getString(R.string.str_bp_trend_bp_unit), systolic, diastolic)
            (this.secondView.findViewById<View>(R.id.tvPulse) as TextView).text = String.format(this.secondView.resources.getString(R.string.str_bp_trend_pulse_unit), pulseRate) //脉率

            TextViewBindingAdapter.setText(this.firstView, checkTimeFormatTime)
        }
	}

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 1 is handled; other ids return false.
        if (1 == variableId) {
            this.item = variable as TrendBloodPressureItem?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            notifyPropertyChanged(1)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * No observable fields are tracked, so field changes never cause a rebind.
     */
    override fun onFieldChange(localVariableId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }
}
