/*
 * Edits one user's basic profile. Typed fields go through EditNameDialog into view model LiveData,
 * while gender, relation, family head and social type use hidden spinners opened by clicking their
 * row. initData asks the view model to load the user and the dictionaries, and observers
 * registered in setListener copy each value back into its row and spinner. Each spinner listener
 * writes to the view model only while a flag set by its row click is up, and the value observers
 * skip resetting a spinner to its placeholder while that flag is up, so programmatic setSelection
 * calls do not feed back. Saving is delegated to saveIotUserInfo.
 */
package com.caldenex.medical.module.home.basicInfo

import android.app.DatePickerDialog
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.caldenex.base.base.BaseViewModel
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseMVVMActivity
import com.caldenex.medical.dialog.EditNameDialog
import app.databinding.ActivityUserBasicInfoBinding
import util.ViewFinder.observe
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tasks.onClick
import java.util.Calendar
import java.util.Locale

class UserBasicInfoActivity : BaseMVVMActivity<ActivityUserBasicInfoBinding>() {
    /**
     * Set by the family-head row click and cleared by the first selection callback after it, in
     * the same way as the selecting flags below.
     */
    var isFamilyHeadFilled: Boolean = false
    val viewModel: UserBasicInfoViewModel by viewModel()
    /**
     * Taken from the launching intent's "iotUserId" extra, empty when absent, and passed as is to
     * the user load.
     */
    private var iotUserId: String = ""

    /**
     * Parallel lists filled from socialTypeMap: socialTypeKeys[i] is the key for
     * socialTypeNames[i], and spinner position i + 1 shows that name.
     */
    val socialTypeKeys = arrayListOf<String>()
    val socialTypeNames = arrayListOf<String>()

    /**
     * Every option list starts with a placeholder at position 0, which the selection listeners
     * turn into an empty stored value.
     */
    val socialOptions = arrayListOf("请选择")
    /**
     * The gender value stored in the view model is the label text itself, not a code.
     */
    val genderOptions = arrayListOf("请选择", "男", "女")
    /**
     * Positions 1 and 2 line up with yesNoPairs entries 0 and 1.
     */
    val yesNoOptions = arrayListOf("请选择", "是", "否")
    val relationOptions = arrayListOf("请选择")
    /**
     * relationCodes[i] holds the code for relationOptions[i]; index 0 pairs the placeholder with
     * an empty code.
     */
    val relationCodes = arrayListOf("")

    var socialTypeAdapter: ArrayAdapter<String>? = null
    var genderAdapter: ArrayAdapter<String>? = null
    var yesNoAdapter: ArrayAdapter<String>? = null
    var relationAdapter: ArrayAdapter<String>? = null

    // Set while the user opens a spinner, so observers do not reset its selection
    var isRelationSpinnerReady: Boolean = false
    var isGenderSelecting: Boolean = false
    var isSocialTypeSelecting: Boolean = false

    /**
     * Spinner position of the socialType key (key index + 1); 0 means unset or unknown.
     */
    var socialTypeIndex: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_user_basic_info
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun getVariableId(): Int {
        return 17
    }

    override fun isLoginRequired(): Boolean {
        return false
    }

    /**
     * The observers for a value and for its dictionary both re-run the matching, so what is shown
     * does not depend on which load finishes first.
     */
    override fun initData() {
        iotUserId = intent.getStringExtra("iotUserId") ?: ""
        viewModel.getIotUserMessage(iotUserId)
        viewModel.getSocialTypeList()
        viewModel.getAssociatedRelationList()
        viewModel.getAddressDict()
    }

    override fun initView() {
        app.helper.KeyboardResizeHelper.assist(this)
        // The adapters wrap the option lists themselves, so later edits to those lists show once
        // notifyDataSetChanged is called.
        socialTypeAdapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, socialOptions)
        binding.spinnerSocialType.adapter = socialTypeAdapter
        genderAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, genderOptions)
        binding.spinnerGender.adapter = genderAdapter
        yesNoAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, yesNoOptions)
        binding.spinnerFamilyHead.adapter = yesNoAdapter
        relationAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, relationOptions)
        binding.spinnerRelation.adapter = relationAdapter
    }

    override fun setListener() {

        binding.titleBar.addBackListener { finish() }
        // Text rows share one pattern: open the edit dialog seeded with the row's current text and
        // write the confirmed text to the matching LiveData, with no length limit (null).
        binding.itemHeight.setOnClickListener {
            showEditDialog(
                resources.getString(R.string.str_userinfo_basic_height),
                binding.itemHeight.getValue() ?: "",
                null,
                ItemHeightListener(this)
            )
        }
        binding.itemWeight.setOnClickListener {
            showEditDialog(
                resources.getString(R.string.str_userinfo_basic_weight),
                binding.itemWeight.getValue() ?: "",
                null
            ) {
                viewModel.userWeight.value = it
            }
        }
        binding.itemAddress.setOnClickListener {
            showEditDialog(
                resources.getString(R.string.str_userinfo_basic_home_address),
                binding.itemAddress.getValue() ?: "",
                null
            ) {
                viewModel.userAddress.value = it
            }
        }
        binding.itemName.setOnClickListener {
            showEditDialog(
                resources.getString(R.string.str_userinfo_basic_name),
                binding.itemName.getValue() ?: "",
                null
            ) {
                viewModel.userName.value = it
            }
        }
        binding.itemPhone.setOnClickListener {
            showEditDialog(
                resources.getString(R.string.str_userinfo_basic_phone),
                binding.itemPhone.getValue() ?: "",
                null
            ) {
                viewModel.mobile.value = it
            }
        }
        binding.itemNation.setOnClickListener {
            showEditDialog(
                resources.getString(R.string.str_userinfo_basic_nation),
                binding.itemNation.getValue() ?: "",
                null
            ) {
                viewModel.nation.value = it
            }
        }
        binding.itemGender.setOnClickListener {
            // The flag is raised before performClick opens the spinner, so only the callback
            // following this user action may write back.
            isGenderSelecting = true
            binding.spinnerGender.performClick()
        }
        binding.spinnerGender.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (isGenderSelecting) {
                    isGenderSelecting = false
                    // Position 0, the placeholder, clears the value instead of storing its text.
                    viewModel.gender.value = if (position > 0) genderOptions[position] else ""
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // 空实现
            }
        }
        binding.itemBirthday.setOnClickListener {
            val calendar = Calendar.getInstance()
            // DatePickerDialog months are 0-based, hence month + 1 in the yyyy-MM-dd string: year
            // 1990, month 0, day 5 gives 1990-01-05.
            DatePickerDialog(
                this,
                { _, year, month, dayOfMonth ->
                    BirthdayPickedListener(this).invoke(
                        String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
                    )
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        binding.itemRelation.setOnClickListener {
            isRelationSpinnerReady = true
            binding.spinnerRelation.performClick()
        }
        binding.spinnerRelation.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (isRelationSpinnerReady) {
                    isRelationSpinnerReady = false
                    // Stores the code; relationCodes[0] is empty, so picking the placeholder
                    // clears the relation.
                    viewModel.relation.value = relationCodes[position]
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // 空实现
            }
        }
        binding.itemFamilyHead.setOnClickListener {
            isFamilyHeadFilled = true
            binding.spinnerFamilyHead.performClick()
        }
        binding.spinnerFamilyHead.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (isFamilyHeadFilled) {
                    isFamilyHeadFilled = false
                    // Position p maps to yesNoPairs[p - 1]: position 1 stores "1", position 2
                    // stores "0", position 0 stores empty.
                    viewModel.familyHead.value =
                        if (position > 0) yesNoPairs[position - 1].second else ""
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // 空实现
            }
        }
        // This row edits only the street part; province, city and district are shown in the same
        // text but not changed here.
        binding.itemRegion.setOnClickListener {
            showEditDialog(
                resources.getString(R.string.str_userinfo_basic_home_address),
                viewModel.street.value ?: "",
                null
            ) {
                viewModel.street.value = it
            }
        }
        binding.socialTypeLayout.onClick {
            // Names are appended only while socialOptions still holds just the placeholder, so
            // repeated opens do not duplicate them.
            if (socialOptions.size == 1) {
                socialOptions.addAll(socialTypeNames)
                socialTypeAdapter?.notifyDataSetChanged()
            }
            isSocialTypeSelecting = true
            binding.spinnerSocialType.performClick()
        }
        binding.spinnerSocialType.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (isSocialTypeSelecting) {
                    isSocialTypeSelecting = false
                    // The stored value is the dictionary key of the picked name; the placeholder
                    // clears it.
                    viewModel.socialType.value = if (position > 0) socialTypeKeys[position - 1] else ""
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // 空实现
            }
        }
        binding.saveButton.setOnClickListener {
            viewModel.saveIotUserInfo()
        }

        observe(this, viewModel.socialType) { s ->
            socialTypeIndex = socialTypeKeys.indexOf(s ?: "") + 1
            if (socialTypeIndex > 0 && socialTypeNames.size > 0) {
                binding.tvSocialType.text = socialTypeNames[socialTypeIndex - 1]
                // The names must be in the adapter before setSelection can reach a position past
                // the placeholder.
                if (socialOptions.size == 1) {
                    socialOptions.addAll(socialTypeNames)
                    socialTypeAdapter?.notifyDataSetChanged()
                }
                binding.spinnerSocialType.setSelection(socialTypeIndex, false)
            }
            if (socialTypeIndex == 0) {
                binding.tvSocialType.text = "请选择"
                // While the user is picking, the spinner is left alone so the pending callback
                // still sees the picked position.
                if (!isSocialTypeSelecting) {
                    binding.spinnerSocialType.setSelection(0, false)
                }
            }
        }

        observe(this, viewModel.socialTypeMap) {
            // Map iteration order fixes each name's position; socialType stores the key.
            socialTypeKeys.clear()
            socialTypeNames.clear()
            for (entry in it.entries) {
                socialTypeKeys.add(entry.key)
                socialTypeNames.add(entry.value)
            }
            // Re-matches the current value against the fresh keys, so a value that arrived before
            // the map still shows its name.
            socialTypeIndex = socialTypeKeys.indexOf(viewModel.socialType.value ?: "") + 1
            if (socialTypeIndex > 0 && socialTypeNames.size >= socialTypeIndex) {
                binding.tvSocialType.text = socialTypeNames[socialTypeIndex - 1]
                if (socialOptions.size == 1) {
                    socialOptions.addAll(socialTypeNames)
                    socialTypeAdapter?.notifyDataSetChanged()
                }
                binding.spinnerSocialType.setSelection(socialTypeIndex, false)
            }
            if (socialTypeIndex == 0) {
                binding.tvSocialType.text = "请选择"
            }
        }

        observe(this, viewModel.gender) { s ->
            val index = genderOptions.indexOf(s ?: "")
            if (index >= 0) {
                binding.itemGender.setValue(genderOptions[index])
                binding.spinnerGender.setSelection(index, false)
            } else {
                binding.itemGender.setValue("")
                if (!isGenderSelecting) {
                    binding.spinnerGender.setSelection(0, false)
                }
            }
        }

        observe(this, viewModel.relationMap) { relationMap ->
            relationCodes.clear()
            relationOptions.clear()
            relationCodes.add("")
            relationOptions.add("请选择")
            for ((key, value) in relationMap.entries) {
                relationCodes.add(key)
                relationOptions.add(value)
            }
            relationAdapter?.notifyDataSetChanged()
            // The relation value may have arrived before the map, so the label is resolved again
            // now that names exist.
            syncRelationSpinner(this)
        }

        observe(this, viewModel.relation) {
            syncRelationSpinner(this)
        }

        observe(this, viewModel.familyHead) { s ->
            val index = yesNoPairs.indexOfFirst { pair -> pair.second == s }
            if (index >= 0) {
                binding.spinnerFamilyHead.setSelection(index + 1, false)
            } else if (!isFamilyHeadFilled) {
                binding.spinnerFamilyHead.setSelection(0, false)
            }
        }

        // The dictionary and each address part trigger the same rebuild, so the text is correct
        // whichever arrives last.
        observe(this, viewModel.addressList) {
            fillAddressText(this)
        }

        observe(this, viewModel.provinceCode) {
            fillAddressText(this)
        }

        observe(this, viewModel.cityCode) {
            fillAddressText(this)
        }

        observe(this, viewModel.districtCode) {
            fillAddressText(this)
        }

        observe(this, viewModel.street) {
            fillAddressText(this)
        }
    }

    fun showEditDialog(title: String, value: String, maxLength: Int?, onConfirm: ((String) -> Unit)?) {
        // The string resource is used as a format pattern with the title as its argument.
        val hint = String.format(resources.getString(R.string.str_userinfo_basic_enter), title)
        // onConfirm is optional; with null, confirming the dialog does nothing.
        val dialog = EditNameDialog(this, title, value, hint, 1, maxLength) { onConfirm?.invoke(it) }
        dialog.show()
    }

    internal fun fillAddressText(activity: UserBasicInfoActivity) {
        // Nothing is shown until the address dictionary has loaded.
        val addressList = activity.viewModel.addressList.value ?: return
        // Each level is searched among the previous level's children, matching the stored value
        // against either code or name; a miss leaves every lower level null.
        val province = addressList.firstOrNull { it.code == activity.viewModel.provinceCode.value || it.name == activity.viewModel.provinceCode.value }
        val city = province?.children?.firstOrNull { it.code == activity.viewModel.cityCode.value || it.name == activity.viewModel.cityCode.value }
        val district = city?.children?.firstOrNull { it.code == activity.viewModel.districtCode.value || it.name == activity.viewModel.districtCode.value }
        val street = activity.viewModel.street.value ?: ""

        // Found names and the street are joined with no separator and empty parts dropped, so a
        // missing city gives province, district and street run together.
        val text = listOf(province?.name, city?.name, district?.name, street)
            .filterNot { it.isNullOrEmpty() }
            .joinToString("")

        // An empty result leaves the row's earlier text in place.
        if (text.isNotEmpty()) {
            activity.binding.itemRegion.setValue(text)
        }
    }

    private fun syncRelationSpinner(activity: UserBasicInfoActivity) {
        // The stored relation may be a code or a label, so it is trimmed before matching.
        val relation = activity.viewModel.relation.value.orEmpty().trim()
        if (relation.isEmpty()) {
            activity.binding.itemRelation.setValue("")
            if (!activity.isRelationSpinnerReady) {
                activity.binding.spinnerRelation.setSelection(0, false)
            }
            return
        }

        val relationMap = activity.viewModel.relationMap.value.orEmpty()
        // Resolves the label by code first, then by trimmed label, and falls back to the raw value
        // so an unknown entry still shows.
        val relationLabel = relationMap[relation]
            ?: relationMap.entries.firstOrNull { it.value.trim() == relation }?.value
            ?: relation

        if (activity.binding.itemRelation.getValue() != relationLabel) {
            activity.binding.itemRelation.setValue(relationLabel)
        }

        // A label missing from relationOptions, such as the raw fallback, leaves the spinner where
        // it is.
        val selectedIndex = activity.relationOptions.indexOf(relationLabel)
        if (selectedIndex >= 0 && !activity.isRelationSpinnerReady) {
            activity.binding.spinnerRelation.setSelection(selectedIndex, false)
        }
    }

    companion object {
        val genderPairs = arrayOf(Pair("男", "1"), Pair("女", "0"))
        /**
         * Each pair maps a display label to its stored code; the order must match yesNoOptions
         * after the placeholder.
         */
        val yesNoPairs = arrayOf(Pair("是", "1"), Pair("否", "0"))
    }

}
