/*
 * Loads a user's blood sugar record into an editable form and saves edits back through the same
 * API. initData fetches the record and fills the form, and initView sets up the two spinners and
 * the three numeric inputs. setListener wires the date pickers, the complication screen and the
 * save button. The spinners show a hint at position 0, so spinner positions are always the key
 * index plus one. The nested listener classes reach back into the activity through a cast, so they
 * work only when built with this activity.
 */
package com.caldenex.medical.module.home.bloodSugar

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import app.network.api.MedicationApi
import app.helper.KeyboardResizeHelper
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.entity.GetSelecterItem
import com.caldenex.medical.entity.SelectorEntity
import com.caldenex.medical.entity.bloodSugar.BSArchivesInfoEntity
import com.caldenex.medical.widget.FixNumberEditText
import com.caldenex.medical.widget.NumberEditText
import com.caldenex.medical.widget.YearMonthPickerDialog
import app.databinding.BloodSugarFileInformationBinding
import app.widget.state.parseDoubleOrDefault
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone
import app.network.security.RetrofitClient
import app.tasks.ViewUtils

/**
 * Shared state is archivesInfo (the loaded record), the two selected spinner keys,
 * complicationList and otherComplication; the save handler reads all of them.
 */
class BSFileInformationActivity : BaseVBActivity<BloodSugarFileInformationBinding>() {

    //档案信息
    private var archivesInfo: BSArchivesInfoEntity? = null

    //iot用户id
    private var iotUserId: String = ""

    //糖尿病分期
    private val diabetesStageList = SelectorEntity.stageOfDiabetes
    //糖尿病分期 key
    val diabetesStageKeys = GetSelecterItem.getListKeys(diabetesStageList)
    //糖尿病分期 显示用
    val diabetesStageValues = ArrayList<String>()
    //糖尿病分期适配器
    private lateinit var diabetesStageAdapter: ArrayAdapter<String>
    //选择的糖尿病分期 保存用
    var selectedDiabetesStage: String = ""

    //治疗方案
    private val treatmentList = SelectorEntity.treatment
    //治疗方案 key
    val treatmentKeys = GetSelecterItem.getListKeys(treatmentList)
    //治疗方案 显示用
    val treatmentValues = ArrayList<String>()
    //治疗方案适配器
    private lateinit var treatmentAdapter: ArrayAdapter<String>
    //选择的治疗方案
    var selectedTreatment: String = ""

    //糖尿病并发症集合
    private val complicationList = ArrayList<String>()
    //选择的以及输入的其他并发症内容
    private var otherComplication: String = ""

    //下拉框第0项的提示
    val hintText = "-请选择-"

    /**
     * Linear scan that returns the first matching position; for an empty list or a missing value
     * it returns null, so callers skip the update instead of indexing out of range.
     */
    companion object {
        //返回value在list中的下标，不存在时返回null
        @JvmStatic
        fun findIndex(list: ArrayList<String>, value: String): Int? {
            list.forEachIndexed { index, item ->
                if (value == item) return index
            }
            return null
        }
    }

    override fun useDefaultTitle() = false

    override fun createBinding(inflater: LayoutInflater): BloodSugarFileInformationBinding = BloodSugarFileInformationBinding.inflate(inflater)

    fun getDiagnosisTimeView(): TextView = binding.tvDiagnosisTime

    fun getEmptyStomachLastDetectionTimeView(): TextView = binding.tvEmptyStomachLastDetectionTime

    fun getLastDetectionTimeView(): TextView = binding.tvLastDetectionTime

    fun getTreatmentView(): TextView = binding.tvTreatment

    val glycatedHemoglobinView: NumberEditText
        get() = binding.edGlycatedHemoglobin

    fun getAfterMealBloodSugarView(): FixNumberEditText = binding.etAfterMealBloodSugar

    fun getEmptyStomachBloodSugarView(): FixNumberEditText = binding.etEmptyStomachBloodSugar

    val diabetesStageSpinner: Spinner
        get() = binding.spDiabetesStage

    val treatmentSpinner: Spinner
        get() = binding.spTreatment

    fun getAfterMealLastDetectionTimeView(): TextView = binding.tvAfterMealLastDetectionTime

    fun getDiabetesStageView(): TextView = binding.tvDiabetesStage

    override fun initData() {
        // A missing extra becomes an empty id, which is still sent to the API.
        iotUserId = intent.getStringExtra("iotUserId") ?: ""
        // The loading indicator is cleared in onComplete below, not in onSuccess.
        showLoading()
        retrofit<BSArchivesInfoEntity> {
            setApi(RetrofitClient.retrofit.create(MedicationApi::class.java).getBloodSugarArchivesInfo(iotUserId))
            onSuccess {
                archivesInfo = it
                // Spinner position is the key index plus one because initView puts the hint at
                // position 0. For example, a stage key found at index 2 selects position 3, and
                // the listener maps position 3 back to keys[2]. A key that is not in the list
                // leaves both the spinner and selectedDiabetesStage unchanged.
                findIndex(diabetesStageKeys, it.diabetesStage)?.let { index ->
                    diabetesStageSpinner.setSelection(index + 1, false)
                    selectedDiabetesStage = diabetesStageKeys[index]
                }
                getDiagnosisTimeView().text = it.diagnosisTime

                // Same offset-by-one mapping as the stage spinner, applied to the treatment keys.
                findIndex(treatmentKeys, it.dmTreatment)?.let { index ->
                    treatmentSpinner.setSelection(index + 1, false)
                    selectedTreatment = treatmentKeys[index]
                }

                binding.etSymptom.setText(it.existingSymptoms)

                // The list is cleared and refilled rather than replaced, because setListener
                // passes this same list to the complication screen.
                complicationList.clear()
                complicationList.addAll(it.dmComplication)
                // The label shows the display value of the first complication key only. Two or
                // more keys add "...", one key shows the value alone, and no keys or an unknown
                // first key give an empty label. For example, ["a","b"] with "a" at key index 0
                // shows values[0] followed by "...".
                binding.tvcomplication.text = run {
                    val dmComplication = it.dmComplication
                    val complicationKeys = GetSelecterItem.getListKeys(SelectorEntity.complication)
                    val complicationValues = GetSelecterItem.getListValues(SelectorEntity.complication)
                    if (dmComplication.size > 1) {
                        findIndex(complicationKeys, dmComplication[0])?.let { index ->
                            complicationValues[index] + "..."
                        } ?: ""
                    } else if (dmComplication.size > 0) {
                        findIndex(complicationKeys, dmComplication[0])?.let { index ->
                            complicationValues[index]
                        } ?: ""
                    } else {
                        ""
                    }
                }

                glycatedHemoglobinView.setText(it.hbaocRatio)
                getLastDetectionTimeView().text = it.lastCheckTime
                getEmptyStomachBloodSugarView().setText(it.lastLimosis)
                getEmptyStomachLastDetectionTimeView().text = it.lastLimosisTime
                getAfterMealBloodSugarView().setText(it.lastDinner)
                getAfterMealLastDetectionTimeView().text = it.lastDinnerTime
                // Kept so the complication screen and the save payload carry the stored free-text
                // complication.
                otherComplication = it.otherComplication
            }
            onComplete {
                hideLoading()
            }
        }
    }

    /**
     * Each value list starts with hintText, then the display values in key order, so value
     * position i+1 lines up with key index i.
     */
    override fun initView() {
        //糖尿病分期
        diabetesStageValues.add(hintText)
        diabetesStageValues.addAll(GetSelecterItem.getListValues(diabetesStageList))
        diabetesStageAdapter = ArrayAdapter(this, R.layout.item_adapter_textview_content_right, diabetesStageValues)
        diabetesStageSpinner.adapter = diabetesStageAdapter

        //最新治疗方案
        treatmentValues.add(hintText)
        treatmentValues.addAll(GetSelecterItem.getListValues(treatmentList))
        treatmentAdapter = ArrayAdapter(this, R.layout.item_adapter_textview_content_right, treatmentValues)
        treatmentSpinner.adapter = treatmentAdapter

        //初始化EditTxt
        glycatedHemoglobinView.isDecimal = true
        // The glycated hemoglobin field allows decimals, with digitNum 2, decimalNum 1 and a range
        // of 1 to 20. The toastHint string is set alongside these limits.
        glycatedHemoglobinView.digitNum = 2
        glycatedHemoglobinView.decimalNum = 1
        glycatedHemoglobinView.minNumber = 1
        glycatedHemoglobinView.maxNumber = 20
        glycatedHemoglobinView.inputType = InputType.TYPE_CLASS_PHONE
        glycatedHemoglobinView.toastHint = resources.getString(R.string.str_bs_glycated_hemoglobin_error)

        // The fasting field is configured with the range 1 to 70 and two decimals, which matches
        // the range the save button checks again.
        getEmptyStomachBloodSugarView().isDecimal = true
        getEmptyStomachBloodSugarView().digitNum = 2
        getEmptyStomachBloodSugarView().decimalNum = 2
        getEmptyStomachBloodSugarView().minNumber = 1
        getEmptyStomachBloodSugarView().maxNumber = 70
        getEmptyStomachBloodSugarView().inputType = InputType.TYPE_CLASS_PHONE
        getEmptyStomachBloodSugarView().toastHint = resources.getString(R.string.str_bs_empty_stomach_error)
        getEmptyStomachBloodSugarView().flag = 4

        // This field's minNumber is 3, while the save handler rejects values below 3.9 on its own.
        getAfterMealBloodSugarView().isDecimal = true
        getAfterMealBloodSugarView().digitNum = 2
        getAfterMealBloodSugarView().decimalNum = 1
        getAfterMealBloodSugarView().minNumber = 3
        getAfterMealBloodSugarView().maxNumber = 50
        getAfterMealBloodSugarView().inputType = InputType.TYPE_CLASS_PHONE
        getAfterMealBloodSugarView().toastHint = resources.getString(R.string.str_bs_after_meal_error)
        // Called after the views are configured; it is given the activity.
        KeyboardResizeHelper.assist(this)
    }

    /**
     * Tapping a text label opens its spinner, and the spinner listener stores the chosen key. The
     * four date labels each open a picker whose save listener writes back only to that label.
     */
    override fun setListener() {
        binding.topTitleBar.setTopListener {
            finish()
        }
        // Flag 0 means diabetes stage in both listener classes, and flag 1 means treatment; they
        // must agree.
        getDiabetesStageView().setOnClickListener(BsClickListener(this, 0))
        diabetesStageSpinner.onItemSelectedListener = BsItemSelectedListener(this, 0)
        ViewUtils.onClick(getDiagnosisTimeView()) {
            // The earliest date passed to the picker is parsed here in the GMT+8 zone, in
            // milliseconds.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            format.timeZone = TimeZone.getTimeZone("GMT+8")
            YearMonthPickerDialog(this@BSFileInformationActivity, format.parse("1920-01-01").time).apply {
                show()
                // The picker is shown first and then seeded from the label's current text. An
                // empty label is passed through as-is.
                setInitDate(10, getDiagnosisTimeView().text.toString())
                setOnSaveListener(OnDateSetCheck(this@BSFileInformationActivity))
            }
        }

        getTreatmentView().setOnClickListener(BsClickListener(this, 1))
        treatmentSpinner.onItemSelectedListener = BsItemSelectedListener(this, 1)

        // Sends the current keys and the free text to the complication screen. The reply is
        // handled in onActivityResult under the same request code, 53.
        ViewUtils.onClick(binding.tvcomplication){
            Intent(this@BSFileInformationActivity,BSComplicationActivity::class.java).apply {
                putStringArrayListExtra("dataList",complicationList)
                putExtra("otherContent",otherComplication)
                startActivityForResult(this,53)
            }
        }

        // Last-check date picker, with 2019-01-01 as its earliest date; the result goes to
        // tvLastDetectionTime.
        ViewUtils.onClick(binding.tvLastDetectionTime){
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            format.timeZone = TimeZone.getTimeZone("GMT+8")
            YearMonthPickerDialog(this@BSFileInformationActivity, format.parse("2019-01-01").time).apply {
                show()
                setInitDate(0,getLastDetectionTimeView().text.toString())
                setOnSaveListener(OnDateSetDialog(this@BSFileInformationActivity))
            }
        }

        // Fasting-test date picker; OnDateInsulinDialog writes the result to the fasting time
        // label.
        ViewUtils.onClick(binding.tvEmptyStomachLastDetectionTime){
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            format.timeZone = TimeZone.getTimeZone("GMT+8")
            YearMonthPickerDialog(this@BSFileInformationActivity, format.parse("2019-01-01").time).apply {
                show()
                setInitDate(0,getEmptyStomachLastDetectionTimeView().text.toString())
                setOnSaveListener(OnDateInsulinDialog(this@BSFileInformationActivity))
            }
        }

        // After-meal test date picker; OnDateSetTextView writes the result to the after-meal time
        // label.
        ViewUtils.onClick(getAfterMealLastDetectionTimeView()){
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            format.timeZone = TimeZone.getTimeZone("GMT+8")
            YearMonthPickerDialog(this@BSFileInformationActivity, format.parse("2019-01-01").time).apply {
                show()
                setInitDate(0,getAfterMealLastDetectionTimeView().text.toString())
                setOnSaveListener(OnDateSetTextView(this@BSFileInformationActivity))
            }
        }

        // Save checks the ranges, builds the payload, skips unchanged data and posts it. An empty
        // numeric field skips its range check and is saved as empty text.
        ViewUtils.onClick(binding.btnSave){ btnSave ->
            //判断输入的空腹血糖不得低于1 高于70
            if (getEmptyStomachBloodSugarView().text.toString().isNotEmpty()) {
                // The text is parsed with 0.0 passed as the default. For example, "0.5" fails
                // because it is below 1.0 and shows a toast, while "8.2" passes.
                if ( getEmptyStomachBloodSugarView().text.toString().parseDoubleOrDefault(0.0) < 1.0
                        || getEmptyStomachBloodSugarView().text.toString().parseDoubleOrDefault(0.0) > 70.0) {
                    val toastText = resources.getString(R.string.str_bs_empty_stomach_error)
                    showToast(toastText)
                    return@onClick
                }
            }
            //判断餐后血糖不能低于3.9 或者高于50
            if (getAfterMealBloodSugarView().text.toString().isNotEmpty()) {
                // For example, "3.5" is rejected because it is below 3.9, while "3.9" and "50" are
                // accepted.
                if (getAfterMealBloodSugarView().text.toString().parseDoubleOrDefault(0.0) < 3.9
                        || getAfterMealBloodSugarView().text.toString().parseDoubleOrDefault(0.0) > 50.0) {
                    val toastText = resources.getString(R.string.str_bs_after_meal_error)
                    showToast(toastText)
                    return@onClick
                }
            }
            //收集保存数据
            val bSArchivesInfoEntity = BSArchivesInfoEntity(
            iotUserId = iotUserId,
            diabetesStage = selectedDiabetesStage,
            diagnosisTime = getDiagnosisTimeView().text.toString(),
            dmTreatment = selectedTreatment,
            existingSymptoms = ViewUtils.textOf(binding.etSymptom),
            dmComplication = complicationList,
            hbaocRatio = ViewUtils.textOf(glycatedHemoglobinView),
            lastCheckTime = getLastDetectionTimeView().text.toString(),
            otherComplication = otherComplication,
            lastLimosis = ViewUtils.textOf(getEmptyStomachBloodSugarView()),
            lastLimosisTime = getEmptyStomachLastDetectionTimeView().text.toString(),
            lastDinner = ViewUtils.textOf(getAfterMealBloodSugarView()),
            lastDinnerTime = getAfterMealLastDetectionTimeView().text.toString()
                )
            // Compares the string forms of the loaded and new records. If loading never succeeded,
            // archivesInfo is null and its string is "null", so the save goes ahead.
            if (archivesInfo.toString() == bSArchivesInfoEntity.toString()){
                showToast("当前信息未做修改，无需保存")
                return@onClick
            }
            //保存数据
            showLoading()
            // The screen closes only when the server returns true; on false it stays open with the
            // input kept.
            retrofit<Boolean> {
                setApi(RetrofitClient.retrofit.create(MedicationApi::class.java).saveBloodSugarArchivesInfo(bSArchivesInfoEntity))
                onSuccess { flag ->
                    if (flag) finish()
                }
                onComplete { hideLoading() }
            }
        }
    }

    //并发症选择回显
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 53 with non-null data is handled. Each extra is applied separately
        // when present, so a reply without dataList keeps the previous keys.
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==53 && data!=null){
            // The label text comes straight from the returned dataHeader, not rebuilt from keys as
            // initData does.
            data?.extras?.getString("dataHeader")?.let { binding.tvcomplication.text=it  }
            // Refilled in place so the next launch of the complication screen and the save payload
            // see the new keys.
            data?.extras?.getStringArrayList("dataList")?.let { arrlist->
                complicationList.clear()
                complicationList.addAll(arrlist)
            }
            data?.extras?.getString("other")?.let { otherComplication=it }
        }
    }

    ///////////////////////////点击事件实现类/////////////////

    class OnDateSetCheck(private val activity: Activity) : YearMonthPickerDialog.OnSaveListener {
        /**
         * Writes year-month-day into the diagnosis label and closes the dialog. Zero-padding
         * depends on the strings the dialog passes in.
         */
        override fun onDateSet(dialog: YearMonthPickerDialog, year: String, month: String, day: String, tag: Int) {
            (activity as BSFileInformationActivity).getDiagnosisTimeView().text = "$year-$month-$day"
            dialog.dismiss()
        }

    }

    /**
     * Same as OnDateSetCheck, but it targets the last-check time label.
     */
    class OnDateSetDialog(private val activity: Activity) : YearMonthPickerDialog.OnSaveListener {
        override fun onDateSet(dialog: YearMonthPickerDialog, year: String, month: String, day: String, tag: Int) {
            (activity as BSFileInformationActivity).getLastDetectionTimeView().text = "$year-$month-$day"
            dialog.dismiss()
        }

    }

    /**
     * Writes the date into the fasting time label; the cast fails with ClassCastException for any
     * other activity.
     */
    class OnDateInsulinDialog(private val activity: Activity) : YearMonthPickerDialog.OnSaveListener {
        override fun onDateSet(dialog: YearMonthPickerDialog, year: String, month: String, day: String, tag: Int) {
            (activity as BSFileInformationActivity).getEmptyStomachLastDetectionTimeView().text = "$year-$month-$day"
            dialog.dismiss()
        }

    }

    /**
     * Writes the picked date into the after-meal time label and dismisses the picker.
     */
    class OnDateSetTextView(private val activity: Activity) : YearMonthPickerDialog.OnSaveListener {
        override fun onDateSet(dialog: YearMonthPickerDialog, year: String, month: String, day: String, tag: Int) {
            (activity as BSFileInformationActivity).getAfterMealLastDetectionTimeView().text = "$year-$month-$day"
            dialog.dismiss()
        }
    }

    /**
     * Lets a tap on the text label open the matching spinner's dropdown. Flags other than 0 or 1
     * do nothing.
     */
    class BsClickListener(private val activity: Activity, private val flag: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            (activity as BSFileInformationActivity).apply {
                if (flag == 0) diabetesStageSpinner.performClick()
                else if (flag == 1) treatmentSpinner.performClick()
            }
        }

    }

    class BsItemSelectedListener(private val activity: Activity, private val flag: Int) : AdapterView.OnItemSelectedListener {
        /**
         * Intentionally empty: an empty selection keeps the last stored key.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

        /**
         * Position 0 is the hint, so it is ignored and the previous key stays. Any other position
         * p maps to key index p-1; for example, position 1 maps to keys[0].
         */
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            (activity as BSFileInformationActivity).apply {
                //spinner的第0个为hint
                if (flag == 0 && position > 0)
                    selectedDiabetesStage = diabetesStageKeys[position - 1]
                else if (flag == 1 && position > 0)
                    selectedTreatment = treatmentKeys[position - 1]
            }
        }

    }
}
