/*
 * Shows and edits a user's blood-pressure archive: the hypertension flag and its duration, the
 * highest recorded pressures, a baseline reading with its category, month and pulse rate, and
 * accompanying symptoms. initView sets up the spinner, the numeric limits on the inputs and the
 * symptom choices. initData loads the user id from the intent and makes two chained requests,
 * first the ban status and then the archive, and fills the form from the result. initListener
 * wires the year-month picker and the commit button, which validates the inputs against the loaded
 * state, builds a new entity and saves it only when it differs from what was loaded. The fields
 * bpBanStatus, archivesInfo, bpCategory, baseLineEditable and hasHypertension carry state between
 * loading, user input and commit.
 */
package com.caldenex.medical.module.home.bloodPressure

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.TextView

import app.network.api.MedicationApi
import org.greenrobot.eventbus.EventBus
import app.widget.state.parseIntOrDefault
import app.databinding.ActivityFileInformationBinding
import app.network.security.RetrofitClient
import app.tasks.onClick
import app.helper.getTextValue
import app.gallery.DateUtils

import app.common.AppHelper
import app.helper.KeyboardResizeHelper
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.MainActivity
import com.caldenex.medical.R
import com.caldenex.medical.dialog.WheelDatePickerDialog
import com.caldenex.medical.dialog.YearMonthPickerClickListener
import com.caldenex.medical.entity.Event
import com.caldenex.medical.entity.SelectorEntity
import com.caldenex.medical.entity.user.ArchivesInfoEntity
import com.caldenex.medical.module.home.bloodSugar.BsItemSelectedListener
import com.caldenex.medical.widget.wheel.WheelView

import java.util.Calendar
import java.util.Date
import java.util.Objects
import java.util.regex.Pattern

class BPFileInformationActivity : BaseVBActivity<ActivityFileInformationBinding>() {
    /**
     * Stays "1" until the ban-status request replaces it, so the baseline range rule at commit is
     * applied by default.
     */
    var bpBanStatus: String = "1"

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    /**
     * The layout's own topTitleBar supplies the back button instead of the base toolbar.
     */
    override fun isToolbarEnabled(): Boolean = false

    var iotUserId: String = ""
    override fun initData() {
        // A missing extra becomes an empty id, which is still sent to both requests.
        iotUserId = intent.getStringExtra("iotUserId") ?: ""
        showLoading()
        // The archive request is started only inside this success handler, so bpBanStatus is
        // always set before the form is filled. The outer onComplete does nothing, so the loading
        // indicator stays up until the inner request completes.
        retrofit<String> {
            setApi(RetrofitClient.retrofit.create(MedicationApi::class.java).getBpBanStatus(iotUserId))
            onSuccess {
                bpBanStatus = it
                this@BPFileInformationActivity.retrofit<ArchivesInfoEntity> {
                    setApi(RetrofitClient.retrofit.create(MedicationApi::class.java).getArchivesInfo(iotUserId))
                    onSuccess {
                        archivesInfo = it
                        // Spinner index 0 is the yes item and index 1 the no item, following the
                        // order of mItems in initView; any value other than "1", including an
                        // empty one, selects no.
                        if (it.sufferFromFeritin == "1") {
                            binding.spHasHypertension.setSelection(0)
                            hasHypertension = true
                        } else if (it.sufferFromFeritin == "0") {
                            binding.spHasHypertension.setSelection(1)
                            hasHypertension = false
                        } else {
                            binding.spHasHypertension.setSelection(1)
                            hasHypertension = false
                        }
                        // Must follow the hasHypertension assignment above so the year, month and
                        // day inputs are enabled only for a yes answer.
                        refreshInputEnabled()
                        binding.etHtnYear.setText(it.feritinYearsNew)
                        binding.etHtnMonth.setText(it.feritinMonth)
                        binding.etHtnDay.setText(it.feritinDay)

                        binding.etHighestInHistorySystolic.setText(it.hisSbpMax)
                        binding.etHighestInHistoryDiastolic.setText(it.hisDbpMax)

                        // Values 1 and 2 check the matching radio button; any other value,
                        // including one that cannot be parsed, leaves the group unchecked.
                        when (it.status.parseIntOrDefault()) {
                            1 -> binding.radioGroupEndEventType.check(binding.radioButtonCheck1.id)
                            2 -> binding.radioGroupEndEventType.check(binding.radioButtonCheck2.id)
                        }
                        //测量日期
                        if (it.checkTime.isNotEmpty()) {
                            // Keeps only the year and month, e.g. "2021-03-15" shows as "2021-03".
                            val list = it.checkTime.split("-")
                            binding.tvMeasureDate.text = list[0] + "-" + list[1]
                        }

                        //基线血压
                        binding.etBaseLineSystolic.setText(it.standardSbp)
                        binding.etBaseLineDiastolic.setText(it.standardDbp)
                        //基础脉率
                        binding.etBaseHeartRate.setText(it.pulseRate)
                        //基线数据不完整时才允许编辑
                        baseLineEditable = it.standardSbp.isBlank() ||
                                it.standardDbp.isBlank() ||
                                it.pulseRate.isBlank() ||
                                it.checkTime.isBlank() || it.status.isBlank()
                        // When the server already holds all five baseline values they are locked.
                        // The three inputs stop taking focus, the date button is disabled and
                        // every radio button is disabled, so the commit checks on these fields are
                        // skipped.
                        if (baseLineEditable.not()) {
                            binding.etBaseLineSystolic.apply {
                                isFocusable = false
                                isFocusableInTouchMode = false
                            }
                            binding.etBaseLineDiastolic.apply {
                                isFocusable = false
                                isFocusableInTouchMode = false
                            }
                            binding.etBaseHeartRate.apply {
                                isFocusable = false
                                isFocusableInTouchMode = false
                            }
                            binding.btnSelectorTime.isEnabled = false
                            for (i in 0 until binding.radioGroupEndEventType.childCount) {
                                binding.radioGroupEndEventType.getChildAt(i).isEnabled = false
                            }
                        }
                        //基础伴随症状

                        val list = it.symptom.split(",")
                        // Splitting an empty symptom string gives a list with one empty item, not
                        // an empty list.
                        binding.symptomSelector.setSelectItems(list)
                    }
                    onComplete {
                        hideLoading()
                    }
                }
            }
            // Only this failure path hides the loading indicator when the first request fails; the
            // archive request is then never made.
            onFail { _: String, _: Int ->
                hideLoading()
            }
            onComplete {

            }
        }
    }

    /**
     * Reads hasHypertension, so it must be called again after every change to that field.
     */
    fun refreshInputEnabled() {
        binding.etHtnYear.isEnabled = hasHypertension
        binding.etHtnMonth.isEnabled = hasHypertension
        binding.etHtnDay.isEnabled = hasHypertension
    }

    override fun initView() {
        val mItems = listOf(getString(R.string.str_bp_file_information_htn_yes), getString(R.string.str_bp_file_information_htn_no))
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, mItems)
        binding.spHasHypertension.adapter = adapter
        // The integer argument is passed through to the listener as given.
        binding.spHasHypertension.onItemSelectedListener = BsItemSelectedListener(this, 2)
        // Called here while hasHypertension is still false, so the duration inputs start disabled
        // until data or a spinner choice enables them.
        refreshInputEnabled()
        binding.etHighestInHistorySystolic.flag = 1
        binding.etBaseLineSystolic.flag = 1
        binding.etBaseLineDiastolic.flag = 2
        binding.etHighestInHistoryDiastolic.flag = 2
        binding.etBaseHeartRate.flag = 3
        // The duration is entered as whole numbers in three parts. Years allow up to 3 digits
        // within 0 to 100, months 0 to 11 and days 0 to 29, with decimalNum 0 ruling out
        // fractions.
        binding.etHtnYear.isDecimal = true
        binding.etHtnYear.digitNum = 3
        binding.etHtnYear.decimalNum = 0
        binding.etHtnYear.minNumber = 0
        binding.etHtnYear.maxNumber = 100
        binding.etHtnMonth.isDecimal = true
        binding.etHtnMonth.digitNum = 2
        binding.etHtnMonth.decimalNum = 0
        binding.etHtnMonth.minNumber = 0
        binding.etHtnMonth.maxNumber = 11
        binding.etHtnDay.isDecimal = true
        binding.etHtnDay.digitNum = 2
        binding.etHtnDay.decimalNum = 0
        binding.etHtnDay.minNumber = 0
        binding.etHtnDay.maxNumber = 29

        val mBaseLine = getString(R.string.str_bp_table_base_line)
        val mBaseLineTip = getString(R.string.str_bp_table_base_line_tip)
        val mColorBlack = getResources().getColor(R.color.baseColorAppBlack)
        val mColorRed = getResources().getColor(R.color.baseColorAppRed)
        // The heading is drawn with the tip appended in red. The black span's end is inclusive, so
        // the append stretches it over the tip as well. The red span, added later over the tip
        // range, is the one that shows there.
        val spStr = SpannableStringBuilder(mBaseLine)
        spStr.setSpan(ForegroundColorSpan(mColorBlack), 0, mBaseLine.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spStr.append(mBaseLineTip)
        spStr.setSpan(ForegroundColorSpan(mColorRed), mBaseLine.length, spStr.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.tvBaseLine.text = spStr

        val symptomList = SelectorEntity.getSymptomList()
        binding.symptomSelector.setData(symptomList)
        KeyboardResizeHelper.assist(this)
    }

    override fun initListener() {
        binding.topTitleBar.addBackListener {
            finish()
        }
        var days31: ArrayList<String>
        var days30: ArrayList<String>
        var days28: ArrayList<String>
        var days29: ArrayList<String>
        binding.btnSelectorTime.onClick {
            // When the device clock reads earlier than the fixed start string, the dialog is not
            // opened and only a toast appears.
            if (System.currentTimeMillis() < DateUtils.parseMillisGmt8("2020-01-01", "yyyy-MM-dd")) {
                showToast("日期错误")
                return@onClick
            }
            val sTime = "2019-01-01"
            val eMin = DateUtils.parseMillisGmt8(sTime, "yyyy-MM-dd")
            val mwheelDialog = WheelDatePickerDialog(this, R.style.base_MyDialog)
            mwheelDialog.minYear = 2020
            mwheelDialog.minMonth = 5
            mwheelDialog.minDay = 1
            mwheelDialog.maxYear = 2020
            mwheelDialog.maxMonth = 12
            mwheelDialog.maxDay = 1
            // These assignments replace the fixed limits set just above. The year list then runs
            // from the year of sTime through the current year inclusive, with one entry per year.
            mwheelDialog.minYear = DateUtils.formatMillis(eMin, "yyyy").toInt()
            mwheelDialog.minMonth = DateUtils.formatMillis(eMin, "MM").toInt()
            mwheelDialog.minDay = DateUtils.formatMillis(eMin, "dd").toInt()
            val currentTimeMillis = System.currentTimeMillis()
            mwheelDialog.maxYear = DateUtils.formatMillis(currentTimeMillis, "yyyy").toInt()
            mwheelDialog.maxMonth = DateUtils.formatMillis(currentTimeMillis, "MM").toInt()
            mwheelDialog.maxDay = DateUtils.formatMillis(currentTimeMillis, "dd").toInt()
            val window = mwheelDialog.window
            // Centers the dialog. The width is widened to match the parent only after
            // setContentView, by reading and writing back the window attributes.
            Objects.requireNonNull<Window>(window).setGravity(Gravity.CENTER)
            mwheelDialog.setContentView(R.layout.dialog_selector_date)
            val p = mwheelDialog.window!!.attributes
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
            mwheelDialog.window!!.attributes = p
            // The wheels and buttons are looked up from the layout just set; every later step uses
            // these references, so this must come after setContentView.
            mwheelDialog.yearWheel = mwheelDialog.findViewById<View>(R.id.selectbirthday_year) as WheelView
            mwheelDialog.monthWheel = mwheelDialog.findViewById<View>(R.id.selectbirthday_month) as WheelView
            mwheelDialog.dayWheel = mwheelDialog.findViewById<View>(R.id.selectbirthday_day) as WheelView
            mwheelDialog.cancelButton = mwheelDialog.findViewById<View>(R.id.selectbirthday_cancle) as TextView
            mwheelDialog.saveButton = mwheelDialog.findViewById<View>(R.id.selectbirthday_save) as TextView
            mwheelDialog.calendar = Calendar.getInstance()
            mwheelDialog.calendar.time = Date(System.currentTimeMillis())
            mwheelDialog.currentYear = mwheelDialog.calendar.get(Calendar.YEAR)
            mwheelDialog.currentMonth = mwheelDialog.calendar.get(Calendar.MONTH) + 1
            mwheelDialog.currentDay = mwheelDialog.calendar.get(Calendar.DAY_OF_MONTH)
            // The day wheel is hidden, so the picker works at year and month level. Its lists are
            // still built below because the day-refresh calls update it.
            mwheelDialog.dayWheel.setVisibility(View.GONE)
            mwheelDialog.yearItems = ArrayList()
            mwheelDialog.monthItems = ArrayList()
            mwheelDialog.filteredMonthItems = ArrayList()
            mwheelDialog.dayItems = ArrayList()
            mwheelDialog.days31Items = ArrayList()
            mwheelDialog.days30Items = ArrayList()
            mwheelDialog.tempDayItems = ArrayList()
            mwheelDialog.days28Items = ArrayList()
            mwheelDialog.days29Items = ArrayList()
            var i = mwheelDialog.minYear
            while (i <= mwheelDialog.maxYear) {
                mwheelDialog.yearItems.add("" + i)
                i++
            }
            mwheelDialog.yearWheel.setItems(mwheelDialog.yearItems, 60)
            i = 1
            while (i <= 12) {
                // Month items are zero-padded, "01" to "12", which is why the restore code below
                // looks up months with zero-padded strings.
                mwheelDialog.monthItems.add(WheelDatePickerDialog.toTwoDigitString(i))
                i++
            }
            // Lists for month lengths of 31, 30, 29 and 28 days are rebuilt each time the dialog
            // opens; the local variables only alias the dialog's lists.
            i = 1
            while (i <= 31) {
                days31 = mwheelDialog.days31Items
                days31.add(WheelDatePickerDialog.toTwoDigitString(i))
                i++
            }
            i = 1
            while (i <= 30) {
                days30 = mwheelDialog.days30Items
                days30.add(WheelDatePickerDialog.toTwoDigitString(i))
                i++
            }
            i = 1
            while (i <= 29) {
                days29 = mwheelDialog.days29Items
                days29.add(WheelDatePickerDialog.toTwoDigitString(i))
                i++
            }
            i = 1
            while (i <= 28) {
                days28 = mwheelDialog.days28Items
                days28.add(WheelDatePickerDialog.toTwoDigitString(i))
                i++
            }
            mwheelDialog.monthWheel.setItems(mwheelDialog.monthItems, 0)
            mwheelDialog.dayWheel.setItems(mwheelDialog.days31Items, 0)
            mwheelDialog.yearWheel.setOnItemSelectedListener { index, item ->
                mwheelDialog.selectedYearIndex = index
                mwheelDialog.onYearSelected(item)
            }
            // Changing the month rebuilds the day items for the selected year and month.
            mwheelDialog.monthWheel.setOnItemSelectedListener { index, _ ->
                mwheelDialog.selectedMonthIndex = index
                WheelDatePickerDialog.refreshDayItems(mwheelDialog)
            }
            mwheelDialog.cancelButton.setOnClickListener(YearMonthPickerClickListener(mwheelDialog, 0))
            mwheelDialog.saveButton.setOnClickListener(YearMonthPickerClickListener(mwheelDialog, 1))
            mwheelDialog.show()
            // Slashes are turned into dashes so that a slash-separated date can still match the
            // pattern below.
            var getStr = binding.tvMeasureDate.text.toString()
            if (getStr.contains("/")) {
                getStr = getStr.replace("/", "-")
            }
            var isSet = false
            if (!TextUtils.isEmpty(getStr)) {
                // Only a full four-digit year, month and day joined by dashes matches, e.g.
                // "2021-03-15". Any other text, including an empty one, leaves isSet false and the
                // wheels start at today.
                val p = Pattern.compile("^[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[1-2][0-9]|3[0-1])$")
                val m = p.matcher(getStr)
                if (m.matches()) {
                    isSet = true
                    val myear: String
                    val mMonth: String
                    val mDay: String
                    val mtime = DateUtils.parseMillis(getStr, "yyyy-MM-dd")
                    val times = Date(mtime)
                    // A value equal to today is split from DateUtils.getToday() instead of from
                    // the text; either way the parts are year, month and day strings.
                    val isToday = DateUtils.isToday(times)
                    if (!isToday) {
                        val arr = getStr.split("-").toTypedArray()
                        myear = arr[0]
                        mMonth = arr[1]
                        mDay = arr[2]
                    } else {
                        val arr = DateUtils.getToday().split("-").toTypedArray()
                        myear = arr[0]
                        mMonth = arr[1]
                        mDay = arr[2]
                    }
                    val y = mwheelDialog.yearItems
                    mwheelDialog.selectedYearIndex = y.indexOf(myear)
                    // The year is selected before the month, and updateDayItems runs before the
                    // day position is set, so the day wheel already holds the right list when its
                    // index is looked up.
                    mwheelDialog.yearWheel.setInitPosition(mwheelDialog.selectedYearIndex)
                    mwheelDialog.onYearSelected(myear)
                    mwheelDialog.selectedMonthIndex = mwheelDialog.monthWheel.items.indexOf(mMonth)
                    mwheelDialog.monthWheel.setInitPosition(mwheelDialog.selectedMonthIndex)
                    mwheelDialog.updateDayItems(myear.toInt(), mMonth.toInt())
                    mwheelDialog.dayWheel.setInitPosition(mwheelDialog.dayWheel.items.indexOf(mDay))
                }
            }
            if (!isSet) {
                // Falls back to the current year, month and day, using the same zero-padded month
                // and day strings the wheel items were built with.
                val cal = Calendar.getInstance()
                mwheelDialog.selectedYearIndex = mwheelDialog.yearItems.indexOf("" + cal.get(Calendar.YEAR))
                mwheelDialog.yearWheel.setInitPosition(mwheelDialog.selectedYearIndex)
                mwheelDialog.onYearSelected("" + cal.get(Calendar.YEAR))
                mwheelDialog.selectedMonthIndex = mwheelDialog.monthWheel.items.indexOf(WheelDatePickerDialog.toZeroPaddedString(cal.get(Calendar.MONTH) + 1))
                mwheelDialog.monthWheel.setInitPosition(mwheelDialog.selectedMonthIndex)
                mwheelDialog.updateDayItems(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1)
                mwheelDialog.dayWheel.setInitPosition(mwheelDialog.dayWheel.items.indexOf(WheelDatePickerDialog.toZeroPaddedString(cal.get(Calendar.DAY_OF_MONTH))))
            }

            // Whatever string the dialog saves replaces the shown measure date; this is the value
            // checkTime is read from at commit.
            mwheelDialog.setOnSaveListener { date ->
                binding.tvMeasureDate.text = date
            }
        }
        // The listener is handed the activity; this class only ever assigns bpCategory its initial
        // -1.
        val radioChangeListener = FileCheckedListener(this)
        binding.radioGroupEndEventType.setOnCheckedChangeListener(radioChangeListener)
        // Checks stop at the first failure with a toast. The highest recorded pair is checked
        // first: systolic must exceed diastolic, e.g. 120 and 130 are rejected. Then each value is
        // checked against its range.
        binding.btnCommit.onClick {
            if (binding.etHighestInHistorySystolic.getIntText() != null && binding.etHighestInHistoryDiastolic.getIntText() != null) {
                if (binding.etHighestInHistorySystolic.getIntText()!!.toInt() <= binding.etHighestInHistoryDiastolic.getIntText()!!.toInt()) {
                    showToast(getResources().getString(R.string.str_bp_file_information_save_error))
                    return@onClick
                }
            }

            if (binding.etHighestInHistorySystolic.getIntText() != null) {
                // checkSystolic returns true to mean reject, so a true result ends the commit.
                if (checkSystolic(binding.etHighestInHistorySystolic.getIntText()!!.toInt())) {
                    return@onClick
                }
            }
            if (binding.etHighestInHistoryDiastolic.getIntText() != null) {
                if (checkDiastolic(binding.etHighestInHistoryDiastolic.getIntText()!!.toInt())) {
                    return@onClick
                }

            }

            // Baseline checks run only when the baseline was incomplete at load. Locked values
            // came from the server and are sent back unchanged without being checked.
            if (baseLineEditable) {
                if (binding.etBaseLineSystolic.getIntText() != null && binding.etBaseLineDiastolic.getIntText() != null) {
                    if (binding.etBaseLineSystolic.getIntText()!!.toInt() <= binding.etBaseLineDiastolic.getIntText()!!.toInt()) {
                        showToast(getResources().getString(R.string.str_bp_file_information_save_error))
                        return@onClick
                    }
                }

                if (binding.etBaseLineDiastolic.getIntText() != null) {
                    if (checkDiastolic(binding.etBaseLineDiastolic.getIntText()!!.toInt())) {
                        return@onClick
                    }
                }

                if (binding.etBaseLineSystolic.getIntText() != null) {
                    if (checkSystolic(binding.etBaseLineSystolic.getIntText()!!.toInt())) {
                        return@onClick
                    }
                }
                // With ban status "1", the baseline must reach systolic 140 to 300 or diastolic 90
                // to 280. For example 130/85 is rejected, while 130/95 passes because the
                // diastolic alone is in range.
                if (bpBanStatus == "1" && binding.etBaseLineSystolic.getIntText() != null && binding.etBaseLineDiastolic.getIntText() != null) {
                    val baseSPressure = binding.etBaseLineSystolic.getIntText()!!.toInt()
                    val baseDPressure = binding.etBaseLineDiastolic.getIntText()!!.toInt()
                    if (!((140 <= baseSPressure && baseSPressure < 301) ||
                                (90 <= baseDPressure && baseDPressure < 281))) {
                        showToast(getResources().getString(R.string.str_bp_file_information_base_line_hint))
                        return@onClick
                    }
                }

                // The pulse rate must lie between 40 and 220 inclusive; 39 and 221 both show the
                // same range toast.
                if (binding.etBaseHeartRate.getIntText() != null) {
                    if (binding.etBaseHeartRate.getIntText()!!.toInt() < 40) {
                        showToast(getResources().getString(R.string.str_bp_file_information_heart_rate_range_hint))
                        return@onClick
                    }
                    if (binding.etBaseHeartRate.getIntText()!!.toInt() > 220) {
                        showToast(getResources().getString(R.string.str_bp_file_information_heart_rate_range_hint))
                        return@onClick
                    }
                }
                // The baseline is all or nothing. If any of its five parts is filled, each missing
                // part is reported in turn: pulse rate, category, date, systolic, then diastolic.
                if (binding.etBaseLineSystolic.getTextValue().isNotEmpty() || binding.etBaseLineDiastolic.getTextValue().isNotEmpty() || bpCategory != -1 ||
                        binding.tvMeasureDate.text.toString().isNotEmpty() ||
                        binding.etBaseHeartRate.getTextValue().isNotEmpty()) {
                    if (binding.etBaseHeartRate.getTextValue().isEmpty()) {
                        showToast("请输入心率")
                        return@onClick
                    }
                    if (bpCategory == -1) {
                        showToast("请选择血压类别")
                        return@onClick
                    }
                    if (binding.tvMeasureDate.text.toString().isEmpty()) {
                        showToast("请选择测量时间")
                        return@onClick
                    }
                    if (binding.etBaseLineSystolic.getTextValue().isEmpty()) {
                        showToast("请输入基线血压收缩压")
                        return@onClick
                    }
                    if (binding.etBaseLineDiastolic.getTextValue().isEmpty()) {
                        showToast("请输入基线血压舒张压")
                        return@onClick
                    }
                }


            }


            // The spinner state is sent as "1" or "0", the same coding the load step reads into
            // the spinner.
            val htn = if (hasHypertension) "1" else "0"
            val htnYear = binding.etHtnYear.getTextValue()
            val htnMonth = binding.etHtnMonth.getTextValue()
            val htnDay = binding.etHtnDay.getTextValue()

            val hisSbpMax = binding.etHighestInHistorySystolic.getTextValue()
            val hisDbpMax = binding.etHighestInHistoryDiastolic.getTextValue()
            val checkTime = binding.tvMeasureDate.text.toString()
            // A category of -1, meaning none chosen, is sent as an empty string.
            val status = if (bpCategory == -1) "" else bpCategory.toString()

            val standardSbp = binding.etBaseLineSystolic.getTextValue()
            val standardDbp = binding.etBaseLineDiastolic.getTextValue()
            val bpm = binding.etBaseHeartRate.getTextValue()
            val symptom = binding.symptomSelector.getSelectItem().joinToString(",")
            // The arguments are positional, with each diastolic value placed before its systolic
            // one. Any change must keep this order in step with the entity's constructor.
            val bean = ArchivesInfoEntity(iotUserId,
                    htn,
                    htnYear,
                    htnMonth,
                    htnDay,
                    hisDbpMax,
                    hisSbpMax,
                    status,
                    checkTime,
                    standardDbp,
                    standardSbp,
                    bpm,
                    symptom
            )
            // The loaded entity and the new one are compared by their string forms. Equal strings
            // show the save-failed toast and no request is made. If the load never succeeded,
            // archivesInfo is still the default entity.
            if (archivesInfo.toString() == bean.toString()) {
                showToast(getResources().getString(R.string.str_bp_file_information_save_failed))
                /// 未改变  提示
            } else {
                showLoading()
                // The shown and loaded date keeps only year and month, so "-01" is added to send a
                // full date, e.g. "2021-03" becomes "2021-03-01"; no date stays empty. This runs
                // after the unchanged check, so that comparison still sees the month form.
                if (bean.checkTime.isNotEmpty()) bean.checkTime = bean.checkTime + "-01"
                retrofit<Boolean> {
                    setApi(RetrofitClient.retrofit.create(MedicationApi::class.java).saveArchivesInfo(bean))
                    onSuccess {
                        // The screen closes only when the server returns true; a false result
                        // leaves it open with the inputs kept.
                        if (it) {
                            finish()
                        }
                    }
                    onComplete {
                        hideLoading()
                    }
                    onFail { msg: String, code: Int ->
                        if (code == 405) {
                            AppHelper.startActivity(this@BPFileInformationActivity, MainActivity::class.java, arrayOf())
                            EventBus.getDefault().post(Event(Event.CODE_UPDATE_HOME))
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts as an empty entity and is replaced only by a successful archive load. It serves as
     * the baseline for the unchanged check at commit.
     */
    var archivesInfo: ArchivesInfoEntity = ArchivesInfoEntity()
    /**
     * -1 means no blood-pressure category is chosen; the commit code depends on this value for its
     * required-field check and for the empty status it sends.
     */
    var bpCategory = -1
    /**
     * False until the archive loads. If the load fails, the baseline checks at commit are skipped.
     */
    var baseLineEditable = false
    var hasHypertension = false;
    override fun createBinding(inflater: LayoutInflater): ActivityFileInformationBinding {
        return ActivityFileInformationBinding.inflate(inflater)
    }

    /**
     * Returns true when the value must be rejected. Values from 40 to 300 pass, and those below 80
     * also show a warning toast. For example 70 warns and returns false, while 310 shows the range
     * toast and returns true.
     */
    fun checkSystolic(systolic: Int) : Boolean{
        if( systolic in 40..300){
            if (systolic < 80) {
                showToast(getResources().getString(R.string.str_bp_systolic_error))
            }
            return false
        } else {
            showToast(getResources().getString(R.string.str_bp_file_information_systolic_range_hint))
            return true
        }
    }
    /**
     * Same contract as checkSystolic: values from 20 to 280 pass, and those below 40 also get a
     * warning. For example 30 warns and passes, while 290 is rejected with the range toast.
     */
    fun checkDiastolic(diastolic: Int): Boolean{
        if( diastolic in 20..280){
            if(diastolic < 40){
                showToast(getResources().getString(R.string.str_bp_diastolic_error))
            }
            return false
        }else {
            showToast(getResources().getString(R.string.str_bp_file_information_diastolic_range_hint))
            return true
        }
    }
}
