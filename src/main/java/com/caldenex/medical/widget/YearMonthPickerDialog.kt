/*
 * Builds a two-wheel dialog for picking a year and month between the month of the given millis and
 * the current month. The year wheel lists each year from the start year to now, and choosing a
 * year calls updateMonths to refill the month wheel with the months allowed in that year.
 * setInitDate positions both wheels. Save passes the labels under the wheels to saveListener
 * unless selectedIndex is -1, and both buttons dismiss the dialog. selectedIndex is shared state
 * written by updateMonths, setInitDate and the month wheel.
 */
package com.caldenex.medical.widget

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.caldenex.medical.R
import com.caldenex.medical.widget.wheel.WheelView
import app.gallery.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

/**
 * Picker limited to months from the start date's year and month up to the current month; saves
 * the year, the month and day "01".
 */
class YearMonthPickerDialog(context: Context, date: Long) : Dialog(context, R.style.base_MyDialog) {
    val yearWheel: WheelView
    val monthWheel: WheelView
    val cancelView: TextView
    val saveView: TextView
    /**
     * The start year and month come from the constructor's millis and set the lowest selectable
     * month.
     */
    var year = DateUtils.formatMillis(date, "yyyy").toInt()
    var month = DateUtils.formatMillis(date, "MM").toInt()
    val currentYear: Int
    val currentMonth: Int
    /**
     * This is the position in the month wheel. It becomes -1 when setInitDate cannot find the
     * month, and Save then skips the listener.
     */
    var selectedIndex = 0
    val years = ArrayList<String>()
    val months = ArrayList<String>()
    val filteredMonths = ArrayList<String>()
    var saveListener: OnSaveListener? = null

    /**
     * Accepts "yyyy/MM", "yyyy-MM" or a form using 年 and 月, each turned into "yyyy-MM". Anything
     * else falls back to today moved back yearsAgo years.
     */
    fun setInitDate(yearsAgo: Int, date: String) {
        var date = date
        if (date.contains("/")) {
            date = date.replace("/".toRegex(), "-")
        }
        if (date.contains("年")) {
            date = date.replace("年".toRegex(), "-")
        }
        if (date.contains("月")) {
            date = date.replace("月".toRegex(), "")
        }
        if (!TextUtils.isEmpty(date)) {
            val pattern = Pattern.compile("^[1-9]\\d{3}-(0[1-9]|1[0-2])\$")
            if (pattern.matcher(date).matches()) {
                val selectMillis = DateUtils.parseMillis(date, "yyyy-MM-dd")
                // A string that resolves to today is replaced by today's date string, whose first
                // two dash-separated parts give the year and month.
                val today = DateUtils.isToday(Date(selectMillis))
                val todayDate = if (today) DateUtils.getToday().split("-")
                    .toTypedArray()
                else date.split("-").toTypedArray()
                val yearStr = todayDate[0]
                val monthStr = todayDate[1]
                val yearIndex = years.indexOf(yearStr)
                yearWheel.setInitPosition(yearIndex)
                updateMonths(yearStr)
                // updateMonths resets selectedIndex to 0, so the index is looked up after it runs.
                selectedIndex = monthWheel.items.indexOf(monthStr)
                monthWheel.setInitPosition(selectedIndex)
                return
            }
        }
        val c = Calendar.getInstance()
        c.add(Calendar.YEAR, -yearsAgo)
        val yearStr = c[Calendar.YEAR].toString() + ""
        val monthStr = c[Calendar.MONTH] + 1
        val monthMuiStr = if (monthStr < 10) ("0$monthStr") else ("" + monthStr)
        val yearIndex = years.indexOf(yearStr)
        yearWheel.setInitPosition(yearIndex)
        updateMonths(yearStr)
        // A yearsAgo of 0 selects the current month, and any other value uses the fixed index 5.
        selectedIndex = if (yearsAgo == 0) {
            monthWheel.items.indexOf(monthMuiStr)
        } else {
            5
        }
        monthWheel.setInitPosition(selectedIndex)
    }

    /**
     * Covers three cases. In the start year, months run from the start month to 12, or only to the
     * current month when the start year is also this year (start 5, now 8 gives 05 to 08). In the
     * current year they run from 01 to the current month, and other years get all twelve. The
     * parameter is the chosen year, while the field is reached as this.currentYear.
     */
    private fun updateMonths(currentYear: String) {
        if (TextUtils.isEmpty(currentYear)) {
            return
        }
        val target = currentYear.toInt()
        val targetLess = target == this.currentYear
        selectedIndex = 0
        if (target == year) {
            val mint = month
            val maxt = if (targetLess) {
                this.currentMonth
            } else {
                12
            }
            filteredMonths.clear()
            var p = mint
            while (p <= maxt) {
                filteredMonths.add("" + formatMonth(p))
                p++
            }
            monthWheel.setItems(filteredMonths, selectedIndex)
        } else {
            if (targetLess) {
                filteredMonths.clear()
                for (p in 0 until currentMonth) {
                    filteredMonths.add("" + formatMonth(p + 1))
                }
                monthWheel.setItems(filteredMonths, selectedIndex)
            } else {
                monthWheel.setItems(months, selectedIndex)
            }
        }
    }

    fun setOnSaveListener(saveListener: OnSaveListener) {
        this.saveListener = saveListener
    }

    val calendar: Calendar

    init {
        DateUtils.formatMillis(date, "dd").toInt()
        window!!.setGravity(Gravity.CENTER)
        setContentView(R.layout.dialog_selector_date_year_month)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        yearWheel = findViewById<View>(R.id.selectbirthday_year) as WheelView
        monthWheel = findViewById<View>(R.id.selectbirthday_month) as WheelView
        cancelView = findViewById<View>(R.id.selectbirthday_cancle) as TextView
        saveView = findViewById<View>(R.id.selectbirthday_save) as TextView
        calendar = Calendar.getInstance()
        calendar.time = Date(System.currentTimeMillis())
        //初始化当前月和当前日
        currentYear = calendar[Calendar.YEAR]
        currentMonth = calendar[Calendar.MONTH] + 1
        for (p in year..currentYear) {
            years.add("" + p)
        }
        yearWheel.setItems(years, 60)
        for (p in 1..12) {
            months.add("" + formatMonth(p))
        }
        monthWheel.setItems(months, 0)
        yearWheel.setOnItemSelectedListener { position, name ->
            updateMonths(name)
        }
        // Save reads each wheel's currentIndex and uses selectedIndex only as a -1 guard.
        monthWheel.setOnItemSelectedListener { position, name ->
            selectedIndex = position
        }
        cancelView.setOnClickListener(ButtonClickListener(this, ButtonClickListener.CANCEL))
        saveView.setOnClickListener(ButtonClickListener(this, ButtonClickListener.SAVE))
    }

    private class ButtonClickListener(private val weakReference: YearMonthPickerDialog, private val index: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            if (index == SAVE) {
                // saveListener is dereferenced with !!, so setOnSaveListener must be called before
                // Save is tapped.
                if (weakReference.selectedIndex != -1 ) {
                    // A year and month picker: the date it gives is the 1st of that month.
                    weakReference.saveListener!!.onDateSet(weakReference, weakReference.yearWheel.items[weakReference.yearWheel.currentIndex],
                        weakReference.monthWheel.items[weakReference.monthWheel.currentIndex], "01", index)
                }
            }
            weakReference.dismiss()
        }

        companion object {
            const val CANCEL = 0
            const val SAVE = 1
        }
    }

    interface OnSaveListener {
        /**
         * 保存监听
         */
        fun onDateSet(dialog: YearMonthPickerDialog, year: String, month: String, day: String, tag: Int)
    }

    companion object {
        /**
         * Pads 1 to 9 with a leading zero (7 gives "07"), keeps 10 and above unchanged, and maps 0
         * to "0".
         */
        fun formatMonth(month: Int): String {
            val monthStr: String = if (month < 10) {
                if (month == 0) {
                    "0"
                } else {
                    "0$month"
                }
            } else {
                month.toString() + ""
            }
            return monthStr
        }
    }
}
