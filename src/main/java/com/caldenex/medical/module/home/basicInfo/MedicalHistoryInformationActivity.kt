/*
 * Shows and edits a user's drug-allergy history and the family disease history of five relative
 * groups, loading the saved record by the user id from the launching intent and writing changes
 * back. initData fills every selector with its options, loads the record, applies its selections
 * and then re-evaluates which rows are visible. On the four family-member and child selectors, the
 * heart-disease age option only shows while one of three family-history keys is selected. Saving
 * rebuilds the record from the selectors and posts it only when it differs from the loaded one.
 */
package com.caldenex.medical.module.home.basicInfo

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.api.MedicationApi
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.entity.SelectorEntity
import com.caldenex.medical.entity.user.UserMedicalHistoryEntity
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.selecter.MedicalSelectorItemView
import com.caldenex.medical.widget.selecter.MedicalSelectorView
import databinding.ActivityMedicalHistoryInformationBinding
import app.tasks.onClick
import app.network.security.RetrofitClient
import util.ViewFinder

class MedicalHistoryInformationActivity : BaseVBActivity<ActivityMedicalHistoryInformationBinding>() {

    /**
     * Snapshot of the record as loaded; stays null until the load succeeds, and supplies the
     * pay-method list and the baseline for the unchanged check on save.
     */
    var medicalHistory: UserMedicalHistoryEntity? = null

    var iotUserId = ""

    // 家族病史中的选项key
    val familyHistoryKeys = setOf("F-H-02", "F-C-04", "F-C-06")

    /**
     * Must match the key of the option that getFamilyDiseaseList appends, or
     * updateSelectorVisibility finds no row to toggle.
     */
    val heartDiseaseAgeKey = "F-C-09"

    companion object {

        @JvmStatic
        fun getFamilyDiseaseList(): ArrayList<SelectorEntity> {
            // Appends the heart-disease age option to SelectorEntity.familyDisease and returns
            // that list, so each family selector gets this option as its last entry.
            return SelectorEntity.familyDisease.apply {
                add(SelectorEntity("F-C-09", "心血管疾病患病年龄<50岁"))
            }
        }
    }

    override fun isTitleBarVisible(): Boolean = false

    override fun initData() {

        iotUserId = intent.getStringExtra("iotUserId") ?: ""
        val drugAllergyList = SelectorEntity.drugAllergy

        binding.svDrugAllergyHistory.setData(drugAllergyList)

        binding.svFather.setData(getFamilyDiseaseList())
        binding.svMother.setData(getFamilyDiseaseList())
        binding.svKin.setData(getFamilyDiseaseList())
        binding.svBrothersAndSisters.setData(getFamilyDiseaseList())
        binding.svChild.setData(getFamilyDiseaseList())
        // Each of these selectors re-checks the age row whenever a selection changes; the first
        // call hides the row because nothing is selected yet.
        selectorViews.forEach { view ->
            view.itemSelectListener = {
                updateSelectorVisibility(view)
            }

            updateSelectorVisibility(view) // 初始化显示按钮
        }

        showLoading()

        retrofit<UserMedicalHistoryEntity> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java).getIotUserMedicalHistory(iotUserId)
            onSuccess {
                medicalHistory = it

                // Only the sibling-type list is null-guarded here; the other lists are passed on
                // as received.
                binding.svDrugAllergyHistory.setSelectItems(it.drugAllergyHisList)

                binding.svFather.setSelectItems(it.dadGeneticHisList)
                binding.svMother.setSelectItems(it.momGeneticHisList)
                binding.svKin.setSelectItems(it.compatriotGeneticHisList ?: emptyList())
                binding.svBrothersAndSisters.setSelectItems(it.broSisGeneticHisList)
                binding.svChild.setSelectItems(it.chdGeneticHisList)

                // Re-run after the saved selections are applied, so a record that already holds
                // one of the trigger keys shows its age row.
                selectorViews.forEach { view ->
                    updateSelectorVisibility(view)
                }
            }
            onComplete {
                hideLoading()
            }
        }
    }

    override fun setListener() {

        binding.topTitleBar.addBackListener { finish() }

        // Argument order must follow the UserMedicalHistoryEntity constructor: id, pay methods,
        // drug allergy, father, mother, siblings, child, then the svKin list.
        binding.btnSave.onClick {
            val medicalHistoryEntity =
                UserMedicalHistoryEntity(
                    iotUserId,
                    // The pay-method list is not edited here: it goes back as loaded.
                    medicalHistory?.medicalPayMethodList ?: emptyList(),
                    binding.svDrugAllergyHistory.getSelectItem(),
                    binding.svFather.getSelectItem(),
                    binding.svMother.getSelectItem(),
                    binding.svBrothersAndSisters.getSelectItem(),
                    binding.svChild.getSelectItem(),
                    binding.svKin.getSelectItem()
                )
            // Changes are detected by comparing string forms. If the load never succeeded,
            // medicalHistory.toString() is "null", which never matches, so the record is always
            // posted.
            if (medicalHistoryEntity.toString() == medicalHistory.toString()) {
                showToast("内容未修改无需保存")
            } else {
                showLoading()
                retrofit<Boolean> {
                    api = RetrofitClient.retrofit.create(MedicationApi::class.java)
                        .updateUserMedicalHistory(medicalHistoryEntity)
                    onSuccess {
                        // The screen closes only when the server reports true; on false it stays
                        // open with the edits in place.
                        if (it)
                            finish()
                    }
                    onComplete {
                        hideLoading()
                    }
                }
            }
        }

    }

    override fun createBinding(layoutInflater: LayoutInflater): ActivityMedicalHistoryInformationBinding {
        val view = layoutInflater.inflate(R.layout.activity_medical_history_information, null, false)
        // 依次查找必需的控件，缺失时报告第一个缺失控件的id
        var id = R.id.btnSave
        run {
            val btnSave = ViewFinder.findChildViewById(id, view) as Button? ?: return@run
            id = R.id.svBrothersAndSisters
            val svBrothersAndSisters = ViewFinder.findChildViewById(id, view) as MedicalSelectorView? ?: return@run
            id = R.id.svChild
            val svChild = ViewFinder.findChildViewById(id, view) as MedicalSelectorView? ?: return@run
            id = R.id.svDrugAllergyHistory
            val svDrugAllergyHistory = ViewFinder.findChildViewById(id, view) as MedicalSelectorView? ?: return@run
            id = R.id.svFather
            val svFather = ViewFinder.findChildViewById(id, view) as MedicalSelectorView? ?: return@run
            id = R.id.svKin
            val svKin = ViewFinder.findChildViewById(id, view) as MedicalSelectorView? ?: return@run
            id = R.id.svMother
            val svMother = ViewFinder.findChildViewById(id, view) as MedicalSelectorView? ?: return@run
            id = R.id.topTitleBar
            val topTitleBar = ViewFinder.findChildViewById(id, view) as TopTitleBarOrImg? ?: return@run
            id = R.id.tvBrothersAndSistersTitle
            // The title TextViews and view3 are only checked for presence; they are not passed
            // into the binding.
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvChildTitle
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvDrugAllergyHistoryTitle
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvFamilyHistoryTitle
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvFatherTitle
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvKinTitle
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvMotherTitle
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.view3
            ViewFinder.findChildViewById(id, view) ?: return@run
            return ActivityMedicalHistoryInformationBinding(
                view as ConstraintLayout,
                btnSave,
                svBrothersAndSisters,
                svChild,
                svDrugAllergyHistory,
                svFather,
                svKin,
                svMother,
                topTitleBar
            )
        }
        // Reached only when some lookup above failed; a complete layout returns from inside run.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
    }

    /**
     * Built anew on each access and leaves out the drug-allergy selector, so that selector never
     * gets the age-row logic.
     */
    val selectorViews: List<MedicalSelectorView>
        get() = listOf(
            binding.svFather,
            binding.svMother,
            binding.svKin,
            binding.svBrothersAndSisters,
            binding.svChild
        )

    // 控制"心血管疾病年龄"选项的显示/隐藏
    fun updateSelectorVisibility(view: MedicalSelectorView) {
        // For example, if the father selector holds "F-H-02", the age row is shown; once none of
        // the three trigger keys remains, it is hidden.
        val selectedKeys = view.getSelectItem()
        val isHeartDiseaseSelected = selectedKeys.any { key -> familyHistoryKeys.contains(key) }
        // Returns early when the selector has no items; a missing age key gives -1, which the
        // bounds check below skips.
        val index = view.items?.indexOfFirst { it.key == heartDiseaseAgeKey } ?: return
        // Treats the child view at the same index as the age item as that item's row.
        if (index >= 0 && index < view.childCount) {
            view.getChildAt(index).visibility = if (isHeartDiseaseSelected) View.VISIBLE else View.GONE
            // Unchecking a hidden row keeps the age option out of getSelectItem and so out of the
            // saved record.
            if (!isHeartDiseaseSelected) {
                (view.getChildAt(index) as MedicalSelectorItemView).checked = false
            }
            view.requestLayout()
        }
    }


}
