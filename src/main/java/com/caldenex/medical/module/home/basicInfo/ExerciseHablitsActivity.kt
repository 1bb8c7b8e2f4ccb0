/*
 * Shows and edits one user's exercise habits: three spinners for frequency, duration per session
 * and activity level, a multi-select view for exercise types, and an "other" checkbox with a
 * free-text field. createBinding inflates the layout and wires the binding by hand, failing with
 * the resource name of the first view it cannot find. initView fills each spinner with a
 * placeholder followed by option labels, and initData then loads the saved habits and moves each
 * spinner to the matching position. The three selected keys, the exercise types and the "other"
 * text form the entity that submitData sends back.
 */
package com.caldenex.medical.module.home.basicInfo

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.api.MedicationApi
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.entity.GetSelecterItem
import com.caldenex.medical.entity.SelectorEntity
import com.caldenex.medical.entity.user.ExerciseHabitsEntity
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.selecter.ExerciseModeSelectorView
import databinding.ActivityExerciseHablitsBinding
import app.tasks.onClick
import app.helper.getTextValue
import app.network.security.RetrofitClient
import util.ViewFinder

/**
 * 运动习惯
 */

class ExerciseHablitsActivity:
    BaseVBActivity<ActivityExerciseHablitsBinding>(){
    /**
     * Always item 0 of each spinner list, so the key at index i sits at spinner position i + 1.
     */
    val placeholderText = "-请选择-"
    /**
     * 运动频率
     */
    val movementFrequencyOptions = SelectorEntity.motionFrequency
    /**
     * Keys are matched against server values and stored on save, while the matching value list
     * gets its labels in initView from the same options; the position offset holds only while both
     * helpers return the options in the same order.
     */
    val movementFrequencyKeys = GetSelecterItem.getListKeys(movementFrequencyOptions)
    val movementFrequencyValues: ArrayList<String> = arrayListOf()
    /**
     * Null until initView assigns it.
     */
    var movementFrequencyAdapter: ArrayAdapter<String>? = null
    /**
     * 每次运动的时长
     */
    val durationOptions = SelectorEntity.durationOfEachExercise
    val durationKeys = GetSelecterItem.getListKeys(durationOptions)
    val durationValues: ArrayList<String> = arrayListOf()
    var durationAdapter: ArrayAdapter<String>? = null
    /**
     * 体力活动水平
     */
    val physicalActivityLevelOptions = SelectorEntity.physicalActivityLevel
    val physicalActivityLevelKeys = GetSelecterItem.getListKeys(physicalActivityLevelOptions)
    val physicalActivityLevelValues: ArrayList<String> = arrayListOf()
    var physicalActivityLevelAdapter: ArrayAdapter<String>? = null

    /**
     * 运动形式
     */
    val exerciseTypeOptions = SelectorEntity.exerciseType

    /**
     * 选择后的结果
     */
    var selectedMovementFrequency = ""
    /**
     * Empty strings remain in these fields, and are sent on save, when the server value matches no
     * key and no choice has been made.
     */
    var selectedDuration = ""
    var selectedPhysicalActivityLevel = ""

    /**
     * Comes from the "iotUserId" intent extra; without that extra it stays empty and both requests
     * use the empty value.
     */
    var iotUserId = ""

    override fun shouldShowTitleBar(): Boolean = false

    /**
     * Builds the binding by hand instead of through a generated inflate method, checking every
     * view the layout must contain.
     */
    override fun createBinding(inflater: LayoutInflater): ActivityExerciseHablitsBinding {
        val view = inflater.inflate(R.layout.activity_exercise_hablits, null, false)
        //依次查找布局中的控件，缺失时记下其 id
        var missingId = R.id.btnSave
        run {
            val btnSave = ViewFinder.findChildViewById(missingId, view) as Button? ?: return@run
            missingId = R.id.checkBoxOtherExerciseWay
            val checkBoxOtherExerciseWay = ViewFinder.findChildViewById(missingId, view) as CheckBox? ?: return@run
            missingId = R.id.durationOfEachExercise
            // Looked up only to prove it exists; the binding constructor does not take it.
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.etOtherExerciseWay
            val etOtherExerciseWay = ViewFinder.findChildViewById(missingId, view) as EditText? ?: return@run
            missingId = R.id.movementFrequency
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.otherContent
            val otherContent = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.physicalActivityLevel
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.spDurationOfEachExercise
            val spDurationOfEachExercise = ViewFinder.findChildViewById(missingId, view) as Spinner? ?: return@run
            missingId = R.id.spMovementFrequency
            val spMovementFrequency = ViewFinder.findChildViewById(missingId, view) as Spinner? ?: return@run
            missingId = R.id.spPhysicalActivityLevel
            val spPhysicalActivityLevel = ViewFinder.findChildViewById(missingId, view) as Spinner? ?: return@run
            missingId = R.id.svExerciseType
            val svExerciseType = ViewFinder.findChildViewById(missingId, view) as ExerciseModeSelectorView? ?: return@run
            missingId = R.id.topTitleBar
            val topTitleBar = ViewFinder.findChildViewById(missingId, view) as TopTitleBarOrImg? ?: return@run
            missingId = R.id.tvDurationOfEachExercise
            val tvDurationOfEachExercise = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvExerciseType
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvMovementFrequency
            val tvMovementFrequency = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvPhysicalActivityLevel
            val tvPhysicalActivityLevel = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.view1
            ViewFinder.findChildViewById(missingId, view) ?: return@run
            missingId = R.id.view2
            ViewFinder.findChildViewById(missingId, view) ?: return@run
            missingId = R.id.view3
            ViewFinder.findChildViewById(missingId, view) ?: return@run
            // Because run is inline, this return leaves createBinding itself, so the code after
            // the block runs only when some lookup failed.
            return ActivityExerciseHablitsBinding(
                view as ConstraintLayout,
                btnSave,
                checkBoxOtherExerciseWay,
                etOtherExerciseWay,
                otherContent,
                spDurationOfEachExercise,
                spMovementFrequency,
                spPhysicalActivityLevel,
                svExerciseType,
                topTitleBar,
                tvDurationOfEachExercise,
                tvMovementFrequency,
                tvPhysicalActivityLevel
            )
        }
        // For example, a layout without etOtherExerciseWay fails here with a message naming that
        // id's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setListener() {
        with(binding) {
            //返回
            topTitleBar.addBackListener {
                finish()
            }
            //点击选择运动频率
            getMovementFrequencyView().onClick {
                // Tapping the label opens the spinner's dropdown, so the whole row acts as the
                // picker.
                getMovementFrequencySpinner().performClick()
            }
            // Each spinner gets its own listener instance, given 0, 1 or 2 so the three can be
            // told apart.
            getMovementFrequencySpinner().setOnItemSelectedListener(ExerciseHablitsItemSelectedListener(this@ExerciseHablitsActivity, 0))
            //每次运动时长
            getDurationView().onClick {
                getDurationSpinner().performClick()
            }
            getDurationSpinner().setOnItemSelectedListener(ExerciseHablitsItemSelectedListener(this@ExerciseHablitsActivity, 1))
        //体力活动
            getPhysicalActivityLevelView().onClick {
                getPhysicalActivityLevelSpinner().performClick()
        }
            getPhysicalActivityLevelSpinner().setOnItemSelectedListener(ExerciseHablitsItemSelectedListener(this@ExerciseHablitsActivity, 2))

        //保存
            btnSave.onClick {
                submitData()
            }
            //其他运动
            getCheckBoxOtherExerciseWay().setOnCheckedChangeListener(ActivityCheckedChangeListener(
                this@ExerciseHablitsActivity, 1))
            otherContent.setOnClickListener(PhysicalIndexClickListener(this@ExerciseHablitsActivity, 3))
        }
    }

    /**
     * Reads the user id, fetches the stored habits and copies them into the widgets; the spinners
     * must already have adapters from initView for the positions set here to exist.
     */
    override fun initData() {
        intent.getStringExtra("iotUserId")?.let {
            iotUserId = it
        }
        // Paired with dismissLoading in onComplete.
        showLoading()
        retrofit<ExerciseHabitsEntity> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java)
                .getIotUserExerciseHabits(iotUserId)
            onSuccess {
                // A result of -1 leaves the spinner on the placeholder. Example: a key at index 2
                // selects position 3, just past the placeholder, and setSelection's false asks for
                // no animation.
                if (indexOfKey(movementFrequencyKeys, it.motionFrequency)!=-1){
                    getMovementFrequencySpinner().setSelection(indexOfKey(movementFrequencyKeys, it.motionFrequency)+1,false)
                    // The stored key equals the server value, since indexOfKey matched it exactly.
                    selectedMovementFrequency= movementFrequencyKeys[indexOfKey(movementFrequencyKeys, it.motionFrequency)]
                }
                if (indexOfKey(durationKeys, it.exerciseDuration)!=-1){
                    getDurationSpinner().setSelection(indexOfKey(durationKeys, it.exerciseDuration)+1,false)
                    selectedDuration= durationKeys[indexOfKey(durationKeys, it.exerciseDuration)]
                }
                if (indexOfKey(physicalActivityLevelKeys, it.physicalActivityLevel)!=-1){
                    getPhysicalActivityLevelSpinner().setSelection(indexOfKey(physicalActivityLevelKeys, it.physicalActivityLevel)+1,false)
                    selectedPhysicalActivityLevel= physicalActivityLevelKeys[indexOfKey(physicalActivityLevelKeys, it.physicalActivityLevel)]
                }
                //设置选中项目
                binding.svExerciseType.setSelectItems(it.movementForm)
                //是否选中其他填写框
                val isSelectExerciseOther = SelectorEntity.isSelectExerciseOther(it.movementForm)
                // Ticks the checkbox exactly when the saved movement forms include the "other"
                // choice.
                getCheckBoxOtherExerciseWay().isChecked=isSelectExerciseOther
                //是否有其他运动
                if (!isSelectExerciseOther&&TextUtils.isEmpty(it.otherMovement)){
                    getOtherExerciseWayInput().visibility = View.GONE
                    getOtherExerciseWayInput().setText(it.otherMovement)
                }else{
                    getOtherExerciseWayInput().visibility = View.VISIBLE
                    getOtherExerciseWayInput().setText(it.otherMovement)
                }
            }
            onComplete {
                dismissLoading()
            }
        }
    }

    /**
     * Each spinner's list is the placeholder followed by the option labels, so its size is the
     * option count plus one.
     */
    override fun initView() {
        //运动频率
        movementFrequencyValues.add(placeholderText)
        movementFrequencyValues.addAll(GetSelecterItem.getListValues(movementFrequencyOptions))
        movementFrequencyAdapter =
            ArrayAdapter(this, R.layout.item_adapter_textview_content_right, movementFrequencyValues)
        getMovementFrequencySpinner().adapter = this.movementFrequencyAdapter
        //每次运动的时长
        durationValues.add(placeholderText)
        durationValues.addAll(GetSelecterItem.getListValues(durationOptions))
        durationAdapter =
            ArrayAdapter(this, R.layout.item_adapter_textview_content_right, durationValues)
        getDurationSpinner().adapter = this.durationAdapter
        //体力活动水平
        physicalActivityLevelValues.add(placeholderText)
        physicalActivityLevelValues.addAll(GetSelecterItem.getListValues(physicalActivityLevelOptions))
        physicalActivityLevelAdapter =
            ArrayAdapter(this, R.layout.item_adapter_textview_content_right, physicalActivityLevelValues)
        getPhysicalActivityLevelSpinner().adapter = this.physicalActivityLevelAdapter
        //运动方式
        binding.svExerciseType.setData(exerciseTypeOptions)
    }

    /**
     * Thin accessors over binding fields; binding must already be created before any of them is
     * called.
     */
    fun getCheckBoxOtherExerciseWay(): CheckBox = binding.checkBoxOtherExerciseWay

    fun getOtherExerciseWayInput(): EditText = binding.etOtherExerciseWay

    fun getDurationSpinner(): Spinner = binding.spDurationOfEachExercise

    fun getMovementFrequencySpinner(): Spinner = binding.spMovementFrequency

    fun getPhysicalActivityLevelSpinner(): Spinner = binding.spPhysicalActivityLevel

    fun getDurationView(): TextView = binding.tvDurationOfEachExercise

    fun getMovementFrequencyView(): TextView = binding.tvMovementFrequency

    fun getPhysicalActivityLevelView(): TextView = binding.tvPhysicalActivityLevel

    /**
     * Builds an ExerciseHabitsEntity from the current selections and sends it, closing the screen
     * on success.
     */
    private fun submitData(){
        showLoading()
        // The types ticked in the selector view; a fixed code is appended below when the "other"
        // checkbox is ticked.
        val items = binding.svExerciseType.getSelectItem()
        if (getCheckBoxOtherExerciseWay().isChecked)
            items.add("M-ON-32")
        // Field order follows the entity's constructor: user id, duration, frequency, activity
        // level, types, then the other text, which is sent only while its field is visible and as
        // an empty string otherwise.
        val entity = ExerciseHabitsEntity(
            iotUserId,
            selectedDuration,
            selectedMovementFrequency,
            selectedPhysicalActivityLevel,
            items,
            if (getOtherExerciseWayInput().visibility == View.VISIBLE) getOtherExerciseWayInput().getTextValue() else ""
        )
        retrofit<Boolean> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java)
                .updateUserExerciseHabits(
                    entity
                )
            onSuccess {
                // A false reply keeps the screen open with the user's input intact; the loading
                // indicator is dismissed in onComplete either way.
                if (it) finish()
            }
            onComplete {
                dismissLoading()
            }
        }
    }

    companion object {
        /**
         * 返回最后一个与 value 相同的元素的下标，没有则为 -1
         */
        @JvmStatic
        fun indexOfKey(list: ArrayList<String>, value: String): Int {
            // The scan never stops early, so a later match replaces an earlier one: in ["a", "b",
            // "a"], "a" gives 2, and an empty list gives -1.
            var index = -1
            list.forEachIndexed { i, item ->
                if (value == item) index = i
            }
            return index
        }
    }
}
