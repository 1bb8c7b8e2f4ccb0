/*
 * Date picker dialog with three wheels (year, month and day), bounded by a start date and a max
 * date, that hands the choice to saveListener as a "yyyy-MM-dd" string. The constructors read the
 * bounds first, then initView binds the views and captures today's date, then initData fills the
 * fixed lists and wires the listeners. Picking a year rebuilds the month wheel through
 * updateMonthItems. Picking a month rebuilds the day wheel through applySelectedDate and
 * updateDayItems, which start the first month at the start day and end the max or current month at
 * the max or current day. setInitDate positions all three wheels from a string, or from today.
 */
package com.caldenex.medical.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.caldenex.medical.R
import com.caldenex.medical.widget.wheel.WheelView
import app.gallery.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.Objects
import java.util.regex.Pattern

class BirthdayPickerDialog : Dialog {
    /**
     * Year labels from initYear to maxYear inclusive; for example, start 2019 and max 2024 give
     * "2019" to "2024".
     */
    private lateinit var yearItems: ArrayList<String>
    private lateinit var monthItems: ArrayList<String>
    /**
     * List handed to the day wheel; updateDayItems clears it and refills it in place on every
     * call.
     */
    private lateinit var dayItems: ArrayList<String>
    /**
     * Fixed zero-padded day lists for 31-, 30-, 29- and 28-day months, built once in initData and
     * copied into dayItems when a whole month is allowed.
     */
    private lateinit var day31Items: ArrayList<String>
    private lateinit var day30Items: ArrayList<String>
    private lateinit var day29Items: ArrayList<String>
    private lateinit var day28Items: ArrayList<String>
    /**
     * Scratch list for days cut off at maxDay or currentDay, which is then appended to dayItems.
     */
    private lateinit var tempDayItems: ArrayList<String>
    /**
     * Month list for a restricted year (the start year or the current year), rebuilt by
     * updateMonthItems; every other year uses monthItems.
     */
    private lateinit var monthDayItems: ArrayList<String>

    lateinit var yearWheel: WheelView
    lateinit var monthWheel: WheelView
    lateinit var dayWheel: WheelView
    private lateinit var cancelText: TextView
    private lateinit var saveText: TextView
    /**
     * Indexes of the last chosen year and month; applySelectedDate reads the wheels' items at
     * these indexes, so they must refer to the lists now on the wheels.
     */
    private var selectedYearIndex = 0
    private var selectedMonthIndex = 0

    /**
     * Receives the "yyyy-MM-dd" string when save is tapped; if it is null, the choice is dropped
     * after dismiss.
     */
    @JvmField
    var saveListener: OnItemSelectedListener? = null

    fun setOnSaveListener(listener: OnItemSelectedListener?) {
        saveListener = listener
    }

    /**
     * The max date defaults to the moment of construction. Both bounds must be set before
     * initData, which builds yearItems from initYear to maxYear, and initView must run before
     * initData because initData uses the wheels.
     */
    constructor(context: Context, startDate: Long) : super(context, R.style.base_MyDialog) {
        setStartDate(startDate)
        setMaxDate(System.currentTimeMillis())
        initView()
        initData()
    }

    /**
     * Same setup, except that the upper bound comes from the caller instead of the current time.
     */
    constructor(context: Context, startDate: Long, maxDate: Long) : super(
        context,
        R.style.base_MyDialog
    ) {
        setStartDate(startDate)
        setMaxDate(maxDate)
        initView()
        initData()
    }

    /**
     * Defaults for the start bounds; setStartDate overwrites them in both constructors before any
     * list is built.
     */
    private var initYear = 2020
    private var initMonth = 5
    private var initDay = 1

    /**
     * Defaults for the upper bounds; setMaxDate overwrites them in both constructors.
     */
    private var maxYear = 2020
    private var maxMonth = 12
    private var maxDay = 1

    private lateinit var calendar: Calendar
    /**
     * Today's date, captured in initView; months are 1-based here, so January is 1.
     */
    private var currentYear = 0
    private var currentMonth = 0
    private var currentDay = 0

    private fun initData() {
        yearItems = ArrayList()
        monthItems = ArrayList()
        monthDayItems = ArrayList()
        dayItems = ArrayList()
        day31Items = ArrayList()
        day30Items = ArrayList()
        tempDayItems = ArrayList()
        day28Items = ArrayList()
        day29Items = ArrayList()

        // Using until maxYear + 1 makes maxYear itself part of the list.
        for (i in initYear until maxYear + 1) {
            yearItems.add("$i")
        }
        yearWheel.setItems(yearItems, 100 - 40)
        // padNumber gives two-digit labels, so 3 becomes "03" and 12 stays "12"; later lookups by
        // indexOf rely on this form.
        for (i in 1..12) {
            monthItems.add(padNumber(i))
        }
        for (i in 1..31) {
            day31Items.add(padNumber(i))
        }
        for (i in 1..30) {
            day30Items.add(padNumber(i))
        }
        for (i in 1..29) {
            day29Items.add(padNumber(i))
        }
        for (i in 1..28) {
            day28Items.add(padNumber(i))
        }

        monthWheel.setItems(monthItems, 0)
        // The day wheel starts with 31 days; the first month change or setInitDate replaces this
        // list with one that fits the chosen month.
        dayWheel.setItems(day31Items, 0)

        // A new year changes which months are allowed, so the month wheel is rebuilt and its
        // stored selection is reset to index 0.
        yearWheel.setOnItemSelectedListener { index, item ->
            selectedYearIndex = index
            updateMonthItems(item)
        }
        // applySelectedDate reads the month label at this index from the month wheel's current
        // list and uses it to rebuild the day wheel.
        monthWheel.setOnItemSelectedListener { index, item ->
            selectedMonthIndex = index
            applySelectedDate(this)
        }

        cancelText.setOnClickListener { this.dismiss() }
        // Dismisses first, then builds the result from each wheel's current label, for example
        // "2021-03-09".
        saveText.setOnClickListener {
            this.dismiss()
            saveListener?.onItemSelected(
                "${yearItems[yearWheel.currentIndex]}-${monthWheel.items[monthWheel.currentIndex]}-${dayWheel.items[dayWheel.currentIndex]}"
            )
        }
    }


    private fun initView() {
        // requireNonNull throws if the dialog has no window; the layout width is then widened to
        // match the parent.
        Objects.requireNonNull(this.window).setGravity(Gravity.CENTER)
        setContentView(R.layout.dialog_selector_date)
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        dialogWindow?.let {
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT //宽度
            it.attributes = lp
        }
        //找到当前控件
        yearWheel = findViewById(R.id.selectbirthday_year)
        monthWheel = findViewById(R.id.selectbirthday_month)
        dayWheel = findViewById(R.id.selectbirthday_day)
        cancelText = findViewById(R.id.selectbirthday_cancle)
        saveText = findViewById(R.id.selectbirthday_save)

        calendar = Calendar.getInstance()
        calendar.time = Date(System.currentTimeMillis())
        currentYear = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so 1 is added to match the 1-based month labels.
        currentMonth = calendar[Calendar.MONTH] + 1
        currentDay = calendar[Calendar.DAY_OF_MONTH]
    }

    /**
     * True for the months with 31 days; updateDayItems handles February separately.
     */
    private fun isLongMonth(month: Int) = when (month) {
        1, 3, 5, 7, 8, 10, 12 -> true
        else -> false
    }

    /**
     * Rebuilds the month wheel for a year label. The start year runs from initMonth to maxMonth if
     * it is also maxYear, else to the current month if it is the current year, else to 12. Any
     * other current year runs from 01 to the current month, and every other year gets all twelve
     * months. For example, with start 2019-03-10 and today 2024-06-15, 2019 gives 03 to 12, 2024
     * gives 01 to 06, and 2021 gives 01 to 12.
     */
    private fun updateMonthItems(yearText: String) {
        // An empty label leaves the month wheel unchanged.
        if (TextUtils.isEmpty(yearText)) return
        val year = yearText.toInt()

        val isCurrentYear = (year == currentYear)

        // The month list is about to be replaced, so the stored month index goes back to the first
        // entry.
        selectedMonthIndex = 0
        when (year) {
            initYear -> {
                val selectMonth = when (year) {
                    maxYear -> maxMonth
                    else -> if (isCurrentYear) currentMonth else 12
                }
                monthDayItems.clear()
                for (month in initMonth..selectMonth) {
                    monthDayItems.add("${padNumber(month)}")
                }
                monthWheel.setItems(monthDayItems, selectedMonthIndex)
            }
            else -> {
                when {
                    isCurrentYear -> {
                        monthDayItems.clear()
                        for (month in 0 until currentMonth) {
                            monthDayItems.add("${padNumber(month + 1)}")
                        }
                        monthWheel.setItems(monthDayItems, selectedMonthIndex)
                    }
                    else -> {
                        monthWheel.setItems(monthItems, 0)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the day wheel for a year and a 1-based month. In the start month, days begin at
     * initDay; in any other month they begin at 1. They end at maxDay in the max month, at
     * currentDay in the current month, and at the month's length otherwise.
     */
    private fun updateDayItems(year: Int, month: Int) {
        val isCurrentYear = (year == currentYear)
        val isCurrentMonth = (month == currentMonth)

        dayItems.clear()
        when {
            // Start month: for example, start 2019-03-10 and March 2019 give "10" to "31".
            year == initYear && month == initMonth -> {
                when {
                    year == maxYear && month == maxMonth -> {
                        tempDayItems.clear()
                        for (day in initDay..maxDay) {
                            tempDayItems.add("${padNumber(day)}")
                        }
                        dayItems.addAll(tempDayItems)
                    }
                    isCurrentYear && isCurrentMonth -> {
                        for (day in initDay..currentDay) {
                            dayItems.add("${padNumber(day)}")
                        }
                    }
                    else -> {
                        when {
                            month == 2 -> when {
                                (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) -> {
                                    // day29Items.size is 29, so this yields the days from initDay
                                    // to 29.
                                    for (day in initDay..day29Items.size) {
                                        dayItems.add("${padNumber(day)}")
                                    }
                                }
                                else -> {
                                    for (day in initDay..day28Items.size) {
                                        dayItems.add("${padNumber(day)}")
                                    }
                                }
                            }
                            isLongMonth(month) -> {
                                for (day in initDay..day31Items.size) {
                                    dayItems.add("${padNumber(day)}")
                                }
                            }
                            else -> {
                                for (day in initDay..day30Items.size) {
                                    dayItems.add("${padNumber(day)}")
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                when {
                    // Any month other than the start month begins at day 1 and is cut at maxDay in
                    // the max month; for example, max 2024-06-15 and June 2024 give "01" to "15".
                    year == maxYear && month == maxMonth -> {
                        tempDayItems.clear()
                        for (day in 1..maxDay) {
                            tempDayItems.add("${padNumber(day)}")
                        }
                        dayItems.addAll(tempDayItems)
                    }
                    // The current month, when it is not the max month, lists days only up to
                    // today.
                    isCurrentYear && isCurrentMonth -> {
                        tempDayItems.clear()
                        for (day in 1..currentDay) {
                            tempDayItems.add("${padNumber(day)}")
                        }
                        dayItems.addAll(tempDayItems)
                    }
                    else -> {
                        when {
                            month == 2 -> when {
                                (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) -> {
                                    dayItems.addAll(day29Items)
                                }
                                else -> {
                                    dayItems.addAll(day28Items)
                                }
                            }
                            isLongMonth(month) -> {
                                dayItems.addAll(day31Items)
                            }
                            else -> {
                                dayItems.addAll(day30Items)
                            }
                        }
                    }
                }
            }
        }
        // The wheel is always reset to the first day, so a day picked before a month change is not
        // kept.
        dayWheel.setItems(dayItems, 0)
    }

    /**
     * Splits the bound into year, month and day by formatting it through DateUtils with "yyyy",
     * "MM" and "dd" and parsing each part as an Int.
     */
    private fun setMaxDate(timeMillis: Long) {
        maxYear = DateUtils.formatMillis(timeMillis, "yyyy").toInt()
        maxMonth = DateUtils.formatMillis(timeMillis, "MM").toInt()
        maxDay = DateUtils.formatMillis(timeMillis, "dd").toInt()
    }

    /**
     * Same split for the lower bound, which gives the first year, the first month of that year and
     * the first day of that month.
     */
    private fun setStartDate(timeMillis: Long) {
        initYear = DateUtils.formatMillis(timeMillis, "yyyy").toInt()
        initMonth = DateUtils.formatMillis(timeMillis, "MM").toInt()
        initDay = DateUtils.formatMillis(timeMillis, "dd").toInt()
    }

    /**
     * Positions the wheels from a "yyyy-MM-dd" or "yyyy/MM/dd" string; an empty or malformed
     * string selects today instead. The month list depends on the year and the day list on the
     * year and month, so each index is looked up only after its list has been rebuilt.
     */
    fun setInitDate(birthDay: String) {
        var tempBirth = birthDay
        if (tempBirth.contains("/")) {
            //yyyy/MM/dd
            tempBirth = tempBirth.replace("/", "-")
        }
        //今天默认传空
        if (!TextUtils.isEmpty(tempBirth)) {
            // Checks the shape only: a four-digit year that does not start with 0, a month from 01
            // to 12 and a day from 01 to 31.
            val pattern =
                Pattern.compile("^[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[1-2][0-9]|3[0-1])$")
            val matcher = pattern.matcher(tempBirth)
            if (matcher.matches()) {

                val sDate = Date(DateUtils.parseMillis(tempBirth, "yyyy-MM-dd"))
                when (true) {
                    // For today's date, the labels are rebuilt from DateUtils.getToday() split on
                    // "-", and the month wheel is rebuilt before the year index is looked up.
                    DateUtils.isToday(sDate) -> {
                        val date = DateUtils.getToday().split("-")
                        tempBirth = "${date[0]}-${date[1]}-${date[2]}"
                        val baseDate = tempBirth.split("-")
                        updateMonthItems(baseDate[0])
                        selectedYearIndex = yearItems.indexOf(baseDate[0])
                        yearWheel.setInitPosition(selectedYearIndex)

                        selectedMonthIndex = monthWheel.items.indexOf(baseDate[1])
                        monthWheel.setInitPosition(selectedMonthIndex)

                        updateDayItems(baseDate[0].toInt(), baseDate[1].toInt())
                        val index = dayWheel.items.indexOf(baseDate[2])
                        dayWheel.setInitPosition(index)
                    }
                    else -> {
                        // Any other valid date: each label is found in the list built for it; for
                        // example, "2021-03-09" selects "2021", then "03" among 2021's months,
                        // then "09" among March's days.
                        val baseDate = tempBirth.split("-")

                        selectedYearIndex = yearItems.indexOf(baseDate[0])
                        yearWheel.setInitPosition(selectedYearIndex)

                        updateMonthItems(baseDate[0])
                        selectedMonthIndex = monthWheel.items.indexOf(baseDate[1])
                        monthWheel.setInitPosition(selectedMonthIndex)

                        updateDayItems(baseDate[0].toInt(), baseDate[1].toInt())
                        val index = dayWheel.items.indexOf(baseDate[2])
                        dayWheel.setInitPosition(index)
                    }
                }
            } else {
                // A non-empty string that fails the pattern falls back to today from Calendar,
                // with the month shifted to 1-based.
                val cal = Calendar.getInstance()

                selectedYearIndex = yearItems.indexOf("${cal[Calendar.YEAR]}")
                yearWheel.setInitPosition(selectedYearIndex)

                updateMonthItems("${cal[Calendar.YEAR]}")
                selectedMonthIndex = monthWheel.items.indexOf(formatDigits(cal[Calendar.MONTH] + 1))
                monthWheel.setInitPosition(selectedMonthIndex)

                updateDayItems(cal[Calendar.YEAR], cal[Calendar.MONTH] + 1)
                val index = dayWheel.items.indexOf(formatDigits(cal[Calendar.DAY_OF_MONTH]))
                dayWheel.setInitPosition(index)
            }
        } else { //默认设置今天
            // Empty input, after the slash replacement, also means today; formatDigits pads the
            // Calendar month and day to match the wheel labels.
            val cal = Calendar.getInstance()

            selectedYearIndex = yearItems.indexOf("${cal[Calendar.YEAR]}")
            yearWheel.setInitPosition(selectedYearIndex)

            updateMonthItems("${cal[Calendar.YEAR]}")
            selectedMonthIndex = monthWheel.items.indexOf(formatDigits(cal[Calendar.MONTH] + 1))
            monthWheel.setInitPosition(selectedMonthIndex)

            updateDayItems(cal[Calendar.YEAR], cal[Calendar.MONTH] + 1)
            val index = dayWheel.items.indexOf(formatDigits(cal[Calendar.DAY_OF_MONTH]))
            dayWheel.setInitPosition(index)
        }
    }

    /**
     * Pads to two digits like padNumber, except that 0 becomes "00"; months and days are never 0,
     * so the two functions agree here.
     */
    private fun formatDigits(number: Int): String {
        return when {
            number < 10 -> "0$number"
            else -> "$number"
        }
    }

    private companion object {
        /**
         * Zero-pads 1 to 9 to two digits, so 7 becomes "07"; 0 stays "0", and numbers from 10 up
         * stay as they are.
         */
        fun padNumber(number: Int): String {
            return when {
                number < 10 -> when (number) {
                    0 -> "0"
                    else -> "0$number"
                }
                else -> "$number"
            }
        }

        /**
         * Reads the year and month labels at the stored indexes, parses them and rebuilds the day
         * wheel; as a companion member it can reach the dialog's private state.
         */
        fun applySelectedDate(dialog: BirthdayPickerDialog) {
            dialog.updateDayItems(
                dialog.yearWheel.items[dialog.selectedYearIndex].toInt(),
                dialog.monthWheel.items[dialog.selectedMonthIndex].toInt()
            )
        }
    }
}
