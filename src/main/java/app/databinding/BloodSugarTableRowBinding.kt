/*
 * Shows one day of blood-sugar readings as a table row: ten reading columns, a month/day cell and
 * a weekday cell. setVariable with id 5 stores the row entity and sets dirty bit 1. invalidateAll
 * sets bit 2, and both request a rebind. executeBindings takes the flags and the entity under the
 * lock and derives the date and weekday from the entity's timestamp. It then passes the day's list
 * to fillTable once per column, each time with a different key.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import app.helper.fillTable
import com.caldenex.medical.R
import com.caldenex.medical.entity.bloodSugar.BloodSugarTableItemEntity
import com.caldenex.medical.entity.bloodSugar.DayBsForm
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class BloodSugarTableRowBinding(bindingComponent: DataBindingComponent?, root: View,
								sugarColumn1: TextView?, sugarColumn2: TextView?, sugarColumn3: TextView?,
								sugarColumn4: TextView?, sugarColumn5: TextView?, sugarColumn6: TextView?,
								sugarColumn7: TextView?, sugarColumn8: TextView?, dateView: TextView?,
								sugarColumn9: TextView?, sugarColumn10: TextView?, weekdayView: TextView?
) : BloodSugarTableRowBindingBase(bindingComponent, root, sugarColumn1, sugarColumn2, sugarColumn3, sugarColumn4, sugarColumn5,
		sugarColumn6, sugarColumn7, sugarColumn8, dateView, sugarColumn9, sugarColumn10, weekdayView) {
    /**
     * Pending-work bits: 1 after setVariable, 2 after invalidateAll. Work runs when either bit is
     * set (mask 3).
     */
    var dirtyFlags: Long = 0
    companion object {
        @JvmField val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.llDate, 13)
            sViewsWithIds.put(R.id.viewEndLine, 14)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
			return this.dirtyFlags != 0L
		}
    }

    override fun invalidateAll()  {
        synchronized(this) {
			this.dirtyFlags = 2
		}
		requestRebind();
    }

    override fun executeBindings() {
        var currentFlags = 0L
        var tableItem: BloodSugarTableItemEntity

        var dayBsFormList:List<DayBsForm> ?=null
        var checkTs = 0L
        var checkTime = ""
        var weekDay=0
        var strWeek=""
        var mTableItem:BloodSugarTableItemEntity?=null
        synchronized(this) {
			currentFlags = this.dirtyFlags
			this.dirtyFlags = 0
			// Copying tableItem inside the same lock pairs the entity with the flags taken
			// alongside it.
			mTableItem=this.tableItem
		}

        if (currentFlags and 3 != 0L) {
            // A null entity leaves the list null and the timestamp 0. The columns then receive an
            // empty list through orEmpty, and the date cell shows the epoch day.
            if (mTableItem != null) {
                tableItem=mTableItem!!
                dayBsFormList = tableItem.dayBsFormList
                checkTs = tableItem.checkDateTs
            }

            // The MM/dd pattern drops the year, and the default time zone decides which day a
            // timestamp falls on.
            checkTime = SimpleDateFormat("MM/dd").format(Date(checkTs))

            var calendar: Calendar?=null
            calendar = Calendar.getInstance()
            try {
                calendar!!.setTime(Date(checkTs))
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). For example, a timestamp that
                // falls on a Monday gives 2 and selects the second label below.
                weekDay=calendar!!.get(Calendar.DAY_OF_WEEK)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // Maps 1 to 7 onto a short weekday label; any other value leaves strWeek empty.
            when(weekDay){
                1->strWeek="周日"
                2->strWeek="周一"
                3->strWeek="周二"
                4->strWeek="周三"
                5->strWeek="周四"
                6->strWeek="周五"
                7->strWeek="周六"
            }
        }

        if (currentFlags and 3 != 0L) {
            // Every column receives the full day list (never null, thanks to orEmpty) together
            // with its own key. The keys are not in numeric order, so keep each key with its
            // column when editing.
            this.sugarColumn1?.fillTable(dayBsFormList.orEmpty(), "3")
            this.sugarColumn2?.fillTable(dayBsFormList.orEmpty(), "7")
            this.sugarColumn3?.fillTable(dayBsFormList.orEmpty(), "5")

            this.sugarColumn4?.fillTable(dayBsFormList.orEmpty(), "8")
            this.sugarColumn5?.fillTable(dayBsFormList.orEmpty(), "9")
            this.sugarColumn6?.fillTable(dayBsFormList.orEmpty(), "1")

            this.sugarColumn7?.fillTable(dayBsFormList.orEmpty(), "6")
            this.sugarColumn8?.fillTable(dayBsFormList.orEmpty(), "4")

            TextViewBindingAdapter.setText(this.dateView, checkTime)


            this.sugarColumn9?.fillTable(dayBsFormList.orEmpty(), "2")
            this.sugarColumn10?.fillTable(dayBsFormList.orEmpty(), "0")

            //weekDay
            TextViewBindingAdapter.setText(this.weekdayView, strWeek)
        }


	}

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
		if (5 == variableId) {
		    // Only id 5 is handled. The cast accepts null, which empties the row on the next bind.
		    this.tableItem = variable as BloodSugarTableItemEntity?
		    synchronized(this) {
			    dirtyFlags = dirtyFlags or 0x1
		    }
		    notifyPropertyChanged(5);
		    super.requestRebind();
		} else {
			variableSet = false
		}
		return variableSet
    }

    /**
     * No observable fields are tracked, so field changes never trigger a rebind here.
     */
    override fun onFieldChange(localSugarColumn9Id: Int, `object`: Any?, localFieldId: Int): Boolean {
		return false
	}
}
