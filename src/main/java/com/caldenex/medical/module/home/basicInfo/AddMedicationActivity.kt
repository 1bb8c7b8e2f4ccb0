/*
 * Builds a form for adding one medication record, checks it, uploads any chosen images, and then
 * sends the record to the medication API. createBinding inflates the layout and binds its views,
 * initData reads the user id, and initView fills the spinners and attaches listener objects that
 * receive this activity. setListener wires the commit button, image picking, the start-date
 * dialog, paged name search and the switch that locks dosage fields for one fixed date option.
 * Selection indices such as medicationType, where -1 means nothing chosen, live on the activity
 * and are read by validation and by submit to pick request keys. On commit, images are uploaded
 * first when any are selected, and their returned paths are then passed to submit.
 */
package com.caldenex.medical.module.home.basicInfo

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.api.MedicationApi
import app.network.api.PhotoUploadApi
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import app.common.AppHelper
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.MainActivity
import com.caldenex.medical.R
import com.caldenex.medical.dialog.BirthdayPickerDialog
import com.caldenex.medical.entity.Event
import com.caldenex.medical.entity.GetSelecterItem
import com.caldenex.medical.entity.PhotoFileEntity
import com.caldenex.medical.entity.SelectorEntity
import com.caldenex.medical.entity.medication.AddMedicationRecordsEntity
import com.caldenex.medical.entity.medication.MedicalItemEntity
import com.caldenex.medical.entity.medication.MedicalNameListEntity
import com.caldenex.medical.entity.medication.MedicationSecondType
import com.caldenex.medical.widget.ImageLoadRecycleView
import com.caldenex.medical.widget.MySpinner
import com.caldenex.medical.widget.NumberEditText
import com.caldenex.medical.widget.RequiredIconTextView
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.WordLimitEditText
import com.caldenex.medical.widget.selecter.MedicalSelectorView
import app.widget.state.parseIntOrDefault
import app.databinding.AddMedicationBinding
import app.tasks.onClick
import app.tasks.ViewUtils
import app.helper.getTextValue
import org.greenrobot.eventbus.EventBus
import app.media.Logger
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import app.gallery.PictureImageEngine
import app.network.security.RetrofitClient
import app.helper.initRecyclerView
import util.ViewFinder
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import java.io.File
import java.text.SimpleDateFormat
import java.util.TimeZone
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Activity behind the add-medication form, whose state is shared with the listener objects built
 * in initView and setListener.
 */
class AddMedicationActivity : BaseVBActivity<AddMedicationBinding>() {

    /**
     * Header/footer wrapper around mDataAdapter. Its item clicks and load-more callbacks go to
     * AddMedicationListener.
     */
    lateinit var mLRecyclerViewAdapter: LuRecyclerViewAdapter
    /**
     * Adapter for drug-name search results. getMedicalName replaces its data on page 1 and appends
     * on later pages, and setPopupVisible(false) clears it.
     */
    lateinit var mDataAdapter: MedicalListAdapter
    val searchResultList: ArrayList<MedicalItemEntity> = ArrayList()

    /**
     * medical type
     */
    var medicationTypeAdapter: ArrayAdapter<String>? = null
    /**
     * Selector entries for the top-level medication type. medicationTypeKeys holds their keys,
     * which submit and getSecondMedicalType index by medicationType.
     */
    val medicationTypeValues =
        SelectorEntity.getMedicationType()
    val medicationTypeKeys =
        GetSelecterItem.getListKeys(medicationTypeValues)
    /**
     * Spinner labels for the type spinner. initView puts selectPrompt at position 0 ahead of the
     * values, so spinner positions run one ahead of medicationTypeValues.
     */
    val medicationTypeDisplayList: ArrayList<String> =
        ArrayList()

    /**
     * second-level medical type
     */
    var secondTypeAdapter: ArrayAdapter<String>? = null
    /**
     * Maps each second-level type name to its code, as rebuilt by getSecondMedicalType. submit
     * looks up the code by the text in tvBloodPressureType and sends "" when no entry matches.
     */
    val secondTypeCodeMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Names shown by the second-level spinner, kept in the same order as the server list.
     */
    val secondTypeNames: ArrayList<String> = ArrayList()

    /**
     * Last requested search page. getMedicalName increments it before each request and decrements
     * it on failure, so a retry asks for the same page again.
     */
    var pageNumber: Int = 0

    val selectedImages: ArrayList<String> = ArrayList()


    /**
     * How to take adapter
     */
    var howToTakeAdapter: ArrayAdapter<String>? = null
    val howToTakeValues =
        SelectorEntity.getHowToTake()
    /**
     * Keys for the how-to-take values. howToTakeType indexes them when it is not -1.
     */
    val howToTakeTypeKeys = GetSelecterItem.getListKeys(
        howToTakeValues
    )
    /**
     * Labels for the how-to-take spinner, with selectPrompt at position 0 followed by the values.
     */
    val howToTakeDisplayList: ArrayList<String> =
        ArrayList()


    /**
     * frequency/interval
     */
    var frequencyTypeAdapter: ArrayAdapter<String>? = null
    /**
     * Frequency unit entries. Unlike the type and how-to-take lists, the frequency and interval
     * lists get no prompt entry, so their spinner positions match the values one to one.
     */
    val frequencyTypeValues =
        SelectorEntity.getFrequencyAndIntervalType()
    /**
     * submit indexes these keys with frequencyType and has no -1 guard, so frequencyType must stay
     * a valid index.
     */
    val frequencyTypeKeys =
        GetSelecterItem.getListKeys(frequencyTypeValues)
    val frequencyTypeDisplayList: ArrayList<String> =
        ArrayList()
    var intervalTypeAdapter: ArrayAdapter<String>? = null
    /**
     * Interval unit entries, built from the same selector source as the frequency list but kept as
     * a separate list.
     */
    val intervalTypeValues =
        SelectorEntity.getFrequencyAndIntervalType()
    /**
     * submit indexes these keys with intervalType without a guard.
     */
    val intervalTypeKeys =
        GetSelecterItem.getListKeys(intervalTypeValues)
    val intervalTypeDisplayList: ArrayList<String> =
        ArrayList()


    /**
     * Placeholder label placed first in the type and how-to-take spinner lists.
     */
    val selectPrompt: String = "-请选择-"

    /**
     * Owner id sent with the record. It is read from the "iotUserId" extra and falls back to ""
     * when absent.
     */
    var iotUserId: String = ""
    /**
     * Index into medicationTypeKeys, or -1 for none. Commit rejects -1, and values 0 and 1 also
     * require a second-level type.
     */
    var medicationType: Int = -1
    /**
     * Only compared against -1 in this file. The second-level code itself is found by name through
     * secondTypeCodeMap.
     */
    var secondTypeIndex: Int = -1
    var frequencyType: Int = 0
    var intervalType: Int = 0
    /**
     * Index into howToTakeTypeKeys, or -1 for none. When isAsNeeded is false, commit rejects -1.
     */
    var howToTakeType: Int = -1
    /**
     * Chooses the name source: 0 reads etName and 1 reads etOtherName, both in validation and in
     * submit.
     */
    var nameInputMode: Int = 0
    /**
     * When true, commit skips the dosage, count, frequency, interval, how-to-take and eat-time
     * checks.
     */
    var isAsNeeded = false
    var isVisibleOnStart: Boolean = true

    /**
     * Getter shortcuts into binding. They are only valid after createBinding has run.
     */
    val checkBoxIntervalFlag: CheckBox get() = binding.checkBoxIntervalFlag
    val etBsOtherType: EditText get() = binding.etBsOtherType
    val etFrequencyTime: NumberEditText get() = binding.etFrequencyTime
    val etIntervalTime: NumberEditText get() = binding.etIntervalTime
    val etMedicationDate: MedicalSelectorView get() = binding.etMedicationDate
    val etName: EditText get() = binding.etName
    val etNumber: NumberEditText get() = binding.etNumber
    val etOtherName: EditText get() = binding.etOtherName
    val etSpec: EditText get() = binding.etSpec
    val imgRecycleView: ImageLoadRecycleView get() = binding.imgRecycleView
    val polList: LuRecyclerView get() = binding.polList
    val tvBloodPressureType: TextView get() = binding.tvBloodPressureType
    val tvDrugStartTime: TextView get() = binding.tvDrugStartTime
    val tvFrequencyType: TextView get() = binding.tvFrequencyType
    val tvIntervalType: TextView get() = binding.tvIntervalType
    val tvType: TextView get() = binding.tvType
    val tvWay: TextView get() = binding.tvWay


    override fun isToolbarEnabled(): Boolean = false

    /**
     * Inflates the layout and binds every required view, failing with the
     * resource name of the first one that is missing.
     */
    override fun createBinding(inflater: LayoutInflater): AddMedicationBinding {
        // Inflated with no parent, so the root is not attached here. It is cast to
        // ConstraintLayout when the binding is built.
        val view = inflater.inflate(R.layout.activity_add_medication, null, false)
        // Looks up a child by id and throws an error naming the resource when the lookup returns
        // null, so a layout change that drops a view fails at creation.
        fun findRequiredView(id: Int): View = ViewFinder.findChildViewById(id, view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )

        // Each cast throws if the view's class differs from what the binding expects.
        val btnCommit = findRequiredView(R.id.btnCommit) as Button
        val btnSelectorTime = findRequiredView(R.id.btnSelectorTime)
        val checkBoxIntervalFlag = findRequiredView(R.id.checkBoxIntervalFlag) as CheckBox
        // Results that are not kept are still looked up, so the layout must still contain these
        // views.
        findRequiredView(R.id.dosageLine)
        val etBsOtherType = findRequiredView(R.id.etBsOtherType) as EditText
        val etDosage = findRequiredView(R.id.etDosage) as EditText
        val etFrequencyTime = findRequiredView(R.id.etFrequencyTime) as NumberEditText
        val etIntervalTime = findRequiredView(R.id.etIntervalTime) as NumberEditText
        val etMedicationDate = findRequiredView(R.id.etMedicationDate) as MedicalSelectorView
        val etName = findRequiredView(R.id.etName) as EditText
        val etNumber = findRequiredView(R.id.etNumber) as NumberEditText
        val etOtherName = findRequiredView(R.id.etOtherName) as EditText
        val etSpec = findRequiredView(R.id.etSpec) as EditText
        findRequiredView(R.id.frequencyLine)
        findRequiredView(R.id.frequencyUnit) as TextView
        findRequiredView(R.id.howToTakeLine)
        val imgRecycleView = findRequiredView(R.id.imgRecycleView) as ImageLoadRecycleView
        val ivSecondMedicationType = findRequiredView(R.id.ivSecondMedicationType) as ImageView
        val mPolView = findRequiredView(R.id.mPolView) as CardView
        val medicationDateTitle = findRequiredView(R.id.medicationDateTitle) as RequiredIconTextView
        findRequiredView(R.id.medicationTimeLine)
        findRequiredView(R.id.nameLine)
        val polList = findRequiredView(R.id.polList) as LuRecyclerView
        val riDosageTitle = findRequiredView(R.id.riDosageTitle) as RequiredIconTextView
        findRequiredView(R.id.riNameTitle) as RequiredIconTextView
        val riNumberTitle = findRequiredView(R.id.riNumberTitle) as RequiredIconTextView
        val riOtherNameTitle = findRequiredView(R.id.riOtherNameTitle) as RequiredIconTextView
        findRequiredView(R.id.riRemark) as TextView
        findRequiredView(R.id.riSpecTitle) as RequiredIconTextView
        val riStartTimeTitle = findRequiredView(R.id.riStartTimeTitle) as RequiredIconTextView
        findRequiredView(R.id.riTypeTitle) as RequiredIconTextView
        val riWayTitle = findRequiredView(R.id.riWayTitle) as RequiredIconTextView
        findRequiredView(R.id.specLine)
        val spinnerBloodPressureMedicationType =
            findRequiredView(R.id.spinnerBloodPressureMedicationType) as MySpinner
        val spinnerFrequencyType = findRequiredView(R.id.spinnerFrequencyType) as Spinner
        val spinnerHowToTake = findRequiredView(R.id.spinnerHowToTake) as Spinner
        val spinnerIntervalType = findRequiredView(R.id.spinnerIntervalType) as Spinner
        val spinnerMedicationType = findRequiredView(R.id.spinnerMedicationType) as Spinner
        val topTitleBar = findRequiredView(R.id.topTitleBar) as TopTitleBarOrImg
        val tvBloodPressureType = findRequiredView(R.id.tvBloodPressureType) as TextView
        val tvDrugStartTime = findRequiredView(R.id.tvDrugStartTime) as TextView
        val tvFrequencyType = findRequiredView(R.id.tvFrequencyType) as TextView
        findRequiredView(R.id.tvIntervalFlog) as TextView
        val tvIntervalType = findRequiredView(R.id.tvIntervalType) as TextView
        val tvType = findRequiredView(R.id.tvType) as TextView
        findRequiredView(R.id.tvUploadImg) as TextView
        val tvWay = findRequiredView(R.id.tvWay) as TextView
        findRequiredView(R.id.typeLine)
        val wlRemark = findRequiredView(R.id.wlRemark) as WordLimitEditText
        // Arguments are positional and must follow the order of the AddMedicationBinding
        // constructor parameters.
        return AddMedicationBinding(
            view as ConstraintLayout,
            btnCommit, btnSelectorTime, checkBoxIntervalFlag, etBsOtherType, etDosage, etFrequencyTime,
            etIntervalTime, etMedicationDate, etName, etNumber, etOtherName,
            etSpec, imgRecycleView, ivSecondMedicationType, mPolView, medicationDateTitle,
            polList, riDosageTitle, riNumberTitle, riOtherNameTitle, riStartTimeTitle,
            riWayTitle, spinnerBloodPressureMedicationType, spinnerFrequencyType, spinnerHowToTake,
            spinnerIntervalType, spinnerMedicationType, topTitleBar, tvBloodPressureType, tvDrugStartTime,
            tvFrequencyType, tvIntervalType, tvType, tvWay, wlRemark
        )
    }

    override fun initData() {
        iotUserId = intent.getStringExtra("iotUserId") ?: ""
        // Gives the image grid its starting list before any picks are added.
        imgRecycleView.setData(selectedImages)
    }

    override fun initView() {
        // Pill count is limited to 1–50, and toastHint holds the message for out-of-range input.
        etNumber.maxNumber = 50L
        etNumber.minNumber = 1L
        etNumber.toastHint = resources.getString(R.string.str_bp_medication_edit_number_range_hint)
        tvDrugStartTime.hint = getString(R.string.str_common_default_time)
        // Fills the date-option selector. Picking its fixed option later locks the count and
        // frequency inputs.
        etMedicationDate.setData(SelectorEntity.getDayMedicalDate())

        /**
         * medication type
         */
        medicationTypeDisplayList.add(selectPrompt)
        // Prompt first, then the values. Spinner position 1 is therefore the first entry of
        // medicationTypeValues.
        medicationTypeDisplayList.addAll(
            GetSelecterItem.getListValues(
                medicationTypeValues
            )
        )
        medicationTypeAdapter = ArrayAdapter(
            this,
            R.layout.item_adapter_textview_content_left,
            medicationTypeDisplayList
        )
        binding.spinnerMedicationType.adapter = medicationTypeAdapter
        // The integer passed to each listener object is a tag. The same classes are reused for
        // several controls with different tags.
        tvType.setOnClickListener(AddMedicationClickListener(this, 1))
        binding.spinnerMedicationType.onItemSelectedListener =
            AddMedicationItemSelectedListener(this, 3)

        /**
         * second-level medication type
         */
        secondTypeAdapter = ArrayAdapter(
            this,
            R.layout.item_adapter_textview_content_left,
            secondTypeNames
        )
        binding.spinnerBloodPressureMedicationType.adapter = secondTypeAdapter
        // Clicking the text view is routed through AddMedicationClickListener with tag 0, in the
        // same way as the other text views.
        tvBloodPressureType.setOnClickListener(
            AddMedicationClickListener(
                this,
                0
            )
        )
        binding.spinnerBloodPressureMedicationType.onItemSelectedListener =
            AddMedicationItemSelectedListener(this, 4)

        /**
         * Frequency dosage
         */
        setNumberRangeByUnit(etFrequencyTime, tvFrequencyType.text.toString())
        // Sets the frequency input range from the unit label the layout starts with, before any
        // spinner selection happens.
        frequencyTypeAdapter = ArrayAdapter(
            this,
            R.layout.item_adapter_textview_content_left,
            frequencyTypeDisplayList
        )
        binding.spinnerFrequencyType.adapter = frequencyTypeAdapter
        // The list is filled after the adapter is attached, so notifyDataSetChanged is needed for
        // the spinner to show the entries.
        frequencyTypeDisplayList.addAll(
            GetSelecterItem.getListValues(
                frequencyTypeValues
            )
        )
        frequencyTypeAdapter?.notifyDataSetChanged()
        tvFrequencyType.setOnClickListener(AddMedicationClickListener(this, 3))
        binding.spinnerFrequencyType.onItemSelectedListener =
            AddMedicationItemSelectedListener(this, 0)

        /**
         * Interval dosage
         */
        setNumberRangeByUnit(etIntervalTime, tvIntervalType.text.toString())
        // Same pattern as frequency: the adapter is attached first and the list is filled and
        // notified afterwards.
        intervalTypeAdapter = ArrayAdapter(
            this,
            R.layout.item_adapter_textview_content_left,
            intervalTypeDisplayList
        )
        binding.spinnerIntervalType.adapter = intervalTypeAdapter
        intervalTypeDisplayList.addAll(
            GetSelecterItem.getListValues(
                intervalTypeValues
            )
        )
        intervalTypeAdapter?.notifyDataSetChanged()
        tvIntervalType.setOnClickListener(AddMedicationClickListener(this, 4))
        binding.spinnerIntervalType.onItemSelectedListener =
            AddMedicationItemSelectedListener(this, 2)

        /**
         * How to take
         */
        howToTakeDisplayList.add(selectPrompt)
        howToTakeDisplayList.addAll(
            GetSelecterItem.getListValues(
                howToTakeValues
            )
        )
        howToTakeAdapter = ArrayAdapter(
            this,
            R.layout.item_adapter_textview_content_left,
            howToTakeDisplayList
        )
        binding.spinnerHowToTake.adapter = howToTakeAdapter
        tvWay.setOnClickListener(AddMedicationClickListener(this, 2))
        binding.spinnerHowToTake.onItemSelectedListener =
            AddMedicationItemSelectedListener(this, 1)

        /**
         * RecycleView and it's adapter
         */
        mDataAdapter = MedicalListAdapter(searchResultList, 0)
        // The search list is wrapped so that LuRecyclerView can add its load-more footer.
        mLRecyclerViewAdapter = LuRecyclerViewAdapter(mDataAdapter)
        polList.initRecyclerView(this, mLRecyclerViewAdapter)
        // Load-more stays on. Each search response separately sets whether more pages remain.
        polList.setLoadMoreEnabled(true)
        mLRecyclerViewAdapter.setOnItemClickListener(AddMedicationListener(this@AddMedicationActivity))
    }

    override fun setListener() {
        binding.topTitleBar.addBackListener {
            finish()
        }

        // Checks run in a fixed order and stop at the first failure. ViewUtils.checkNotEmpty is
        // used so that a true result ends the handler, and the other checks show a toast
        // themselves.
        binding.btnCommit.onClick {

            if (medicationType == -1) {
                showToast(resources.getString(R.string.str_medication_type_empty))
                return@onClick
            }

            if (medicationType == 0 && secondTypeIndex == -1) {
                showToast(resources.getString(R.string.str_medication_type_child_empty))
                return@onClick
            }

            if (medicationType == 1 && secondTypeIndex == -1) {
                showToast(resources.getString(R.string.str_medication_type_child_sugar_empty))
                return@onClick
            }

            // The extra type field is only required while it is visible.
            if (etBsOtherType.visibility == View.VISIBLE && ViewUtils.checkNotEmpty(this@AddMedicationActivity, etBsOtherType.getTextValue(), resources.getString(R.string.str_medication_type_child_sugar_empty))) {
                return@onClick
            }


            if (nameInputMode == 0 && ViewUtils.checkNotEmpty(this@AddMedicationActivity, etName.getTextValue(), resources.getString(R.string.str_bp_medication_name_empty))) {
                return@onClick
            }
            if (nameInputMode == 1 && ViewUtils.checkNotEmpty(this@AddMedicationActivity, etOtherName.getTextValue(), resources.getString(R.string.str_bp_medication_name_empty))) {
                return@onClick
            }
            if (ViewUtils.checkNotEmpty(this@AddMedicationActivity, etSpec.getTextValue(), resources.getString(R.string.str_bp_medication_edit_spec))) {
                return@onClick
            }

            if (!isAsNeeded && ViewUtils.checkNotEmpty(this@AddMedicationActivity, binding.etDosage.getTextValue(), resources.getString(R.string.str_bp_medication_dosage_empty))) {
                return@onClick
            }
            // The count is required unless the record is as-needed or the selected date option
            // joins to exactly the fixed option text.
            if (!isAsNeeded && etMedicationDate.getSelectItem().joinToString() != "必要时服药" && ViewUtils.checkNotEmpty(this@AddMedicationActivity, 
                    etNumber.getTextValue(),
                    resources.getString(R.string.str_bp_medication_number_empty)
                )
            ) {
                return@onClick
            }

            if (!isAsNeeded && etMedicationDate.getSelectItem().joinToString() != "必要时服药" && ViewUtils.checkNotEmpty(this@AddMedicationActivity, etFrequencyTime.getTextValue(), "请输入用药频次")) {
                return@onClick
            }

            // Runs even when isAsNeeded is true, but only if a frequency was typed. For example,
            // frequencyType 1 with input 5 fails the 1–4 check, shows a toast and stops. Types
            // other than 0, 1 and 2 get no range check.
            if (etMedicationDate.getSelectItem().joinToString() != "必要时服药" && etFrequencyTime.getTextValue().length > 0) {
                val num = etFrequencyTime.getTextValue().parseIntOrDefault()
                if (frequencyType == 0 && (num < 1 || num > 28)) {
                    showToast("用药频次仅限输入1-28的整数")
                    return@onClick
                } else if (frequencyType == 1 && (num < 1 || num > 4)) {
                    showToast("用药频次仅限输入1-4的整数")
                    return@onClick
                } else if (frequencyType == 2 && (num < 1 || num > 12)) {
                    showToast("用药频次仅限输入1-12的整数")
                    return@onClick
                }
            }

            // The interval value is required only while its checkbox is ticked. Focus moves to the
            // empty field.
            if (!isAsNeeded && etMedicationDate.getSelectItem().joinToString() != "必要时服药" && checkBoxIntervalFlag.isChecked && ViewUtils.checkNotEmpty(this@AddMedicationActivity, 
                    etIntervalTime.getTextValue(),
                    "请输入用药频次"
                )
            ) {
                etIntervalTime.requestFocus()
                return@onClick
            }

            // The interval range follows the same table as frequency, chosen by intervalType: 0
            // gives 1–28, 1 gives 1–4, 2 gives 1–12.
            if (etMedicationDate.getSelectItem().joinToString() != "必要时服药" && etIntervalTime.getTextValue().isNotEmpty() && checkBoxIntervalFlag.isChecked) {
                val num = etIntervalTime.getTextValue().parseIntOrDefault()
                if (intervalType == 0 && (num < 1 || num > 28)) {
                    showToast("用药频次仅限输入1-28的整数")
                    return@onClick
                } else if (intervalType == 1 && (num < 1 || num > 4)) {
                    showToast("用药频次仅限输入1-4的整数")
                    return@onClick
                } else if (intervalType == 2 && (num < 1 || num > 12)) {
                    showToast("用药频次仅限输入1-12的整数")
                    return@onClick
                }
            }

            if (!isAsNeeded && howToTakeType == -1) {
                showToast(resources.getString(R.string.str_bs_medication_taking_empty))
                return@onClick
            }

            // The placeholder start-time hint text is rejected even for as-needed records, while a
            // truly empty value is rejected only when isAsNeeded is false.
            if ((!isAsNeeded && tvDrugStartTime.text.toString().isEmpty()) ||
                tvDrugStartTime.text.toString() == getString(R.string.str_common_default_time)
            ) {
                showToast(getString(R.string.str_medication_start_time_empty))
                return@onClick
            }

            if (!isAsNeeded && etMedicationDate.getSelectItem().isEmpty()) {
                showToast(getString(R.string.str_medication_eat_time_empty))
                return@onClick
            }

            // The list comes from imgRecycleView.getSelectedData(), not selectedImages.
            val uploadImgFiles = ArrayList<File>().apply {
                imgRecycleView.getSelectedData().forEach { add(File(it)) }
            }
            // With no images the record is sent at once with an empty path list and no upload
            // request.
            if (uploadImgFiles.isEmpty()) {
                submit(listOf())
                return@onClick
            }

            showLoading()
            val bodys = ArrayList<MultipartBody.Part>()
            // Every file is sent as image/jpeg under the form field "files", whatever its actual
            // format.
            uploadImgFiles.forEach { file ->
                val image = RequestBody.create(
                    "image/jpeg".toMediaTypeOrNull(),
                    file
                )
                bodys.add(
                    MultipartBody.Part.createFormData(
                        "files",
                        file.name,
                        image
                    )
                )
            }
            // On success, each returned bizFilePath is passed to submit in the order the server
            // returns them. hideLoading runs on completion, while submit shows its own loader.
            retrofit<List<PhotoFileEntity>> {
                api = RetrofitClient.retrofit.create(PhotoUploadApi::class.java).uploadPhotos(bodys)
                onSuccess { result ->
                    submit(result.map { it.bizFilePath })
                }
                onComplete {
                    hideLoading()
                }
            }
            return@onClick
        }

        imgRecycleView.setOnSelectClickListener {
            // At 9 images picking is refused. Otherwise the gallery allows only the remaining
            // slots, for example 3 selected gives at most 6 more.
            if (imgRecycleView.getSelectedData().size == 9) {
                showToast("最多只能选择9张图片")
                return@setOnSelectClickListener
            }
            // The result comes back through onActivityResult with request code CHOOSE_REQUEST.
            PictureSelector.create(this@AddMedicationActivity).openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureImageEngine.instance())
                .maxSelectNum(9 - imgRecycleView.getSelectedData().size).forResult(PictureConfig.CHOOSE_REQUEST)
        }

        binding.btnSelectorTime.onClick {
            // The earliest date allowed is 1920-01-01 at midnight in GMT+8, as epoch milliseconds.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            sdf.timeZone = TimeZone.getTimeZone("GMT+8")
            val minDate = sdf.parse("1920-01-01").time
            val dialog = BirthdayPickerDialog(this@AddMedicationActivity, minDate)
            // The dialog is shown before the starting date is set from the current start-time
            // text.
            dialog.show()
            dialog.setInitDate(tvDrugStartTime.text.toString())
            dialog.setOnSaveListener(AddMedicationListener(this@AddMedicationActivity))
        }

        // Typing in the name field goes to AddMedicationTextWatcher, and scrolling the result list
        // to AddMedicationListener.
        etName.addTextChangedListener(AddMedicationTextWatcher(this))
        polList.setOnLoadMoreListener(AddMedicationListener(this))
        checkBoxIntervalFlag.setOnCheckedChangeListener(
            ActivityCheckedChangeListener(this, 0)
        )
        // enable is false only when the joined selection equals the fixed option text. Disabling
        // clears the count, frequency and interval inputs, unticks the interval box and greys the
        // fields. Re-enabling restores the count and frequency fields but leaves etIntervalTime
        // and tvIntervalType as they are.
        etMedicationDate.itemSelectListener = {
            val enable = !(etMedicationDate.getSelectItem().joinToString() == "必要时服药")
            etNumber.isFocusableInTouchMode = enable
            etNumber.isFocusable = enable
            etNumber.isCursorVisible = enable

            etFrequencyTime.isFocusableInTouchMode = enable
            etFrequencyTime.isFocusable = enable
            etFrequencyTime.isCursorVisible = enable

            tvFrequencyType.isClickable = enable
            tvFrequencyType.isEnabled = enable

            checkBoxIntervalFlag.isClickable = enable
            if (enable) {
                etNumber.setBackgroundColor(resources.getColor(R.color.white))
                etFrequencyTime.setBackgroundColor(resources.getColor(R.color.white))
                tvFrequencyType.setBackgroundColor(resources.getColor(R.color.white))
            } else {
                etNumber.setText("")
                etNumber.setBackgroundColor(resources.getColor(R.color.color_f4f5f7))

                etFrequencyTime.setText("")
                etFrequencyTime.setBackgroundColor(resources.getColor(R.color.color_f4f5f7))

                etIntervalTime.setText("")
                checkBoxIntervalFlag.isChecked = false
                etIntervalTime.isFocusableInTouchMode = false
                etIntervalTime.isFocusable = false
                etIntervalTime.isCursorVisible = false
                tvIntervalType.isClickable = false
                tvIntervalType.isEnabled = false

                tvFrequencyType.setBackgroundColor(resources.getColor(R.color.color_f4f5f7))
            }

        }

    }

    override fun onActivityResult(i1: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i1, i2, intent)
        // Only the result with request code CHOOSE_REQUEST that came back RESULT_OK is used. Each result's d
        // value is appended to the images already shown.
        if (i2 == Activity.RESULT_OK && i1 == PictureConfig.CHOOSE_REQUEST) {
            val newData = ArrayList<String>().apply {
                PictureSelector.obtainMultipleResult(intent).forEach {
                    add(it.realPath)
                }
            }
            imgRecycleView.addData(newData)
        }
    }

    /**
     * Showing the result popup needs the name field to have focus. Hiding it also clears the
     * adapter's list, so stale results do not come back.
     */
    fun setPopupVisible(visible: Boolean) {
        if (visible) {
            if (etName.hasFocus()) {
                binding.mPolView.visibility = View.VISIBLE
            }
        } else {
            mDataAdapter.dataList.clear()
            mDataAdapter.notifyDataSetChanged()
            binding.mPolView.visibility = View.GONE
        }
    }

    /**
     * Builds the request from the current form state. Unselected indices become "". The interval
     * flag is sent as "0" when the box is ticked and "1" when it is not.
     */
    fun submit(imagePaths: List<String>) {
        showLoading()
        val addMedicationRecordsEntity = AddMedicationRecordsEntity(
            iotUserId,
            if (nameInputMode == 0) etName.getTextValue() else etOtherName.getTextValue(),
            binding.etDosage.getTextValue(),
            etNumber.getTextValue(),
            binding.wlRemark.text,
            imagePaths,
            if (medicationType == -1) "" else medicationTypeKeys[medicationType],
            tvDrugStartTime.text.toString(),
            if (howToTakeType == -1) "" else howToTakeTypeKeys[howToTakeType],
            etSpec.getTextValue(),
            etMedicationDate.getSelectItem().joinToString(),
            if (secondTypeIndex == -1) "" else secondTypeCodeMap[tvBloodPressureType.text.toString()]
                ?: "",
            etBsOtherType.text.toString(),
            nameInputMode,
            etFrequencyTime.getTextValue(),
            frequencyTypeKeys[frequencyType],
            if (checkBoxIntervalFlag.isChecked) "0" else "1",
            etIntervalTime.getTextValue(),
            intervalTypeKeys[intervalType]
        )
        Logger.logd(addMedicationRecordsEntity)
        // Only a true result shows the completion toast, sets result code 17 and closes the
        // activity. A false result only hides the loader.
        retrofit<Boolean> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java)
                    .addMedicationRecord(addMedicationRecordsEntity)
            onSuccess {
                if (it) {
                    showToast(resources.getString(R.string.str_common_submit_complete))
                    val intent = Intent()
                    setResult(17, intent)
                    finish()
                }
            }
            onComplete {
                hideLoading()
            }
            // A failure code of 405 opens MainActivity and posts a home-update event. Other
            // failure codes get no handling here.
            onFail { _, code ->
                if (code == 405) {
                    AppHelper.startActivity(this@AddMedicationActivity, MainActivity::class.java, arrayOf<Pair<String, Any?>>())
                    EventBus.getDefault().post(Event(Event.CODE_UPDATE_HOME))
                }
            }
        }
    }

    /**
     * Requests pages of 10 names. Page 1 only happens when pageNumber is 0 before the call.
     */
    fun getMedicalName(searchName: String) {
        retrofit<MedicalNameListEntity> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java).searchMedicalName(
                    ++pageNumber,
                    10,
                    searchName
                )
            onSuccess {
                // An empty page still shows the not-found toast. On page 1 the list then holds
                // only the inserted entry.
                if (it.list.isEmpty()) {
                    showToast(getString(R.string.str_medication_name_not_find))
                }
                if (pageNumber == 1) {
                    // Page 1 gets an extra entry at index 0 for entering a drug not in the list,
                    // and the popup is opened.
                    it.list.add(0, MedicalItemEntity(drugName = "输入其他药物"))
                    setPopupVisible(true)
                    mDataAdapter.replaceData(it.list.toMutableList<Any?>())
                } else {
                    mDataAdapter.addData(it.list.toMutableList<Any?>())
                }
                // Tells the list how many items arrived so it can end its loading footer.
                // setNoMore stops further load-more calls when the server reports no next page.
                polList.refreshComplete(it.list.size)
                mDataAdapter.notifyDataSetChanged()
                polList.setNoMore(!it.hasNextPage)
                polList.setLoadMoreEnabled(true)
            }
            onFail { _, _ -> pageNumber-- }
        }
    }

    /**
     * medicationType must be a valid index into medicationTypeKeys when this is called. On success
     * both second-level lists are rebuilt from the response and the spinner is opened.
     */
    fun getSecondMedicalType() {
        retrofit<List<MedicationSecondType>> {
            val api = RetrofitClient.retrofit.create(MedicationApi::class.java).getSecondTypes(
                medicationTypeKeys[medicationType]
            )
            this.api = api
            onSuccess {
                secondTypeCodeMap.clear()
                // If names repeat, associate keeps the code of the last item, while
                // secondTypeNames keeps every name.
                secondTypeCodeMap.putAll(it.associate { item -> Pair(item.name, item.code) })
                secondTypeNames.clear()
                secondTypeNames.addAll(it.map { item -> item.name })
                secondTypeAdapter?.notifyDataSetChanged()
                // Opens the second-level dropdown as soon as its entries have arrived.
                binding.spinnerBloodPressureMedicationType.performClick()
            }
            onFail { msg, _ ->
                showToast(msg)
            }
            onComplete {

            }
        }
    }

    companion object {

        /**
         * Limits the number input to the range allowed for the given unit (week, month, otherwise day).
         */
        fun setNumberRangeByUnit(text: NumberEditText, s: String) {
            // Any other label falls through to the 1–28 range, for example a blank label or the
            // day unit.
            when (s) {
                "周" -> {
                    text.maxNumber = 4L
                    text.minNumber = 1L
                    text.toastHint = "限1~4"
                }
                "月" -> {
                    text.maxNumber = 12L
                    text.minNumber = 1L
                    text.toastHint = "限1~12"
                }
                else -> {
                    text.maxNumber = 28L
                    text.minNumber = 1L
                    text.toastHint = "限1~28"
                }
            }
        }
    }

}
