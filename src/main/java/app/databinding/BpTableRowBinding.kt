/*
 * Shows one day of blood-pressure readings as a table row with eight BpTableItemView columns plus
 * date and weekday cells. setVariable with id 3 stores the row entity and sets dirty bit 1.
 * invalidateAll sets bit 2, and both request a rebind. executeBindings takes and clears the flags
 * and parses the entity's date string with DateUtils.parseMillis using a yyyy-MM-dd pattern. It
 * turns that result into a month/day label and a weekday label, then hands the day's list to
 * fillTable for each column under keys D1 to D8.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import app.gallery.DateUtils
import app.helper.fillTable
import com.caldenex.medical.R
import com.caldenex.medical.entity.bloodPressure.BloodPressureTableItemEntity
import com.caldenex.medical.entity.bloodPressure.DayBpForm
import com.caldenex.medical.widget.BpTableItemView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class BpTableRowBinding(bindingComponent: DataBindingComponent?, root: View,
					    bpColumn1: BpTableItemView?, bpColumn2: BpTableItemView?,
					    bpColumn3: BpTableItemView?, bpColumn4: BpTableItemView?,
					    bpColumn5: BpTableItemView?, bpColumn6: BpTableItemView?,
					    bpColumn7: BpTableItemView?, bpColumn8: BpTableItemView?,
					    dateView: TextView?, weekdayView: TextView?
) : BpTableRowBindingBase(bindingComponent, root, bpColumn1, bpColumn2, bpColumn3, bpColumn4, bpColumn5, bpColumn6, bpColumn7,
		bpColumn8, dateView, weekdayView) {
    /**
     * Pending-work bits: 1 after setVariable, 2 after invalidateAll. executeBindings acts when
     * either is set (mask 3).
     */
    var dirtyFlags: Long = 0

    companion object {
		@JvmField val sViewsWithIds: SparseIntArray

		init {
			sViewsWithIds = SparseIntArray()
			sViewsWithIds.put(R.id.llDate, 11)
			sViewsWithIds.put(R.id.viewEndLine, 12)
		}
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
			return dirtyFlags != 0L
		}
    }

    override fun invalidateAll() {
        synchronized(this) {
			dirtyFlags = 0x2
		}
		requestRebind()
    }

    override fun executeBindings() {
        var currentFlags = 0L
        var tableItem: BloodPressureTableItemEntity?=null

        var dayBpFormList: List<DayBpForm>?=null

        var dateStrTs: String?=null
        var checkTime_: String?=""
        var weekDay:Int?=0
        var strWeek=""
        synchronized(this) {
            currentFlags = dirtyFlags
            dirtyFlags = 0
        }
        tableItem=this.tableItem
        if (currentFlags and 3 != 0L) {
            // A null entity leaves both the list and the date string null. The columns then get an
            // empty list, and the date cells depend on what parseMillis returns for null.
            if (tableItem != null) {
                dayBpFormList = tableItem.listVo
                dateStrTs = tableItem.dateStr
            }

            // timeDate and weekTime parse the same string with the same pattern, so the date cell
            // and the weekday cell are built from one input.
            val timeDate = DateUtils.parseMillis(dateStrTs, "yyyy-MM-dd")

            val weekTime = DateUtils.parseMillis(dateStrTs, "yyyy-MM-dd")
            var calendar: Calendar?=null
            calendar = Calendar.getInstance()
            try {
                calendar!!.setTime(Date(weekTime))
                // DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday. For example, a date that
                // falls on a Wednesday gives 4 and selects the fourth label.
                weekDay=calendar!!.get(Calendar.DAY_OF_WEEK)
            } catch (e: ParseException) {
                e.printStackTrace()
                weekDay=0
            }

            // Values outside 1 to 7, including the 0 set in the catch branch, leave strWeek empty.
            when(weekDay){
                1->strWeek="周日"
                2->strWeek="周一"
                3->strWeek="周二"
                4->strWeek="周三"
                5->strWeek="周四"
                6->strWeek="周五"
                7->strWeek="周六"
            }

            // The label shows a two-digit month, then a two-digit day, with no year, in the
            // default time zone.
            checkTime_ = SimpleDateFormat("MM/dd").format(Date(timeDate))
        }

        if (currentFlags and 3 != 0L) {
            // Column n always gets key Dn, and every column gets the full list, which is empty
            // when the entity or its list is null.
            this.bpColumn1?.fillTable(dayBpFormList.orEmpty(), "D1")
            this.bpColumn2?.fillTable(dayBpFormList.orEmpty(), "D2")
            this.bpColumn3?.fillTable(dayBpFormList.orEmpty(), "D3")
            this.bpColumn4?.fillTable(dayBpFormList.orEmpty(), "D4")
            this.bpColumn5?.fillTable(dayBpFormList.orEmpty(), "D5")
            this.bpColumn6?.fillTable(dayBpFormList.orEmpty(), "D6")
            this.bpColumn7?.fillTable(dayBpFormList.orEmpty(), "D7")
            this.bpColumn8?.fillTable(dayBpFormList.orEmpty(), "D8")
            TextViewBindingAdapter.setText(this.dateView, checkTime_)
            TextViewBindingAdapter.setText(this.weekdayView, strWeek)
        }


		
	}

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
		// Only variable id 3 is handled; other ids return false without touching state.
		if (3 == variableId) {
		    this.tableItem = variable as BloodPressureTableItemEntity?
		    synchronized(this) {
			    dirtyFlags = dirtyFlags or 0x1
		    }
		    notifyPropertyChanged(3)
		    super.requestRebind()
		} else {
			variableSet = false
		}
		return variableSet
    }

    /**
     * No observable fields are tracked, so this never asks for a rebind.
     */
    override fun onFieldChange(localBpColumn1Id: Int, `object`: Any?, localFieldId: Int): Boolean {
		return false
	}
}
