/*
 * Shows one user's profile header and their latest hospital stay, with links to the many record
 * sections. initData reads the ids, age and photo from the intent, starts the view model's user
 * refresh and requests the latest surgery record, which fills the list and the admission and
 * discharge timeline. The four LiveData fields of the view model drive one shared redraw of the
 * header, so any change repaints name, age, phone and avatar together. Each section row gets a
 * UserInfoClickListener carrying this activity and a section code, and onResume reloads the user
 * info on every resume but the first.
 */
package com.caldenex.medical.module.home.userInfo

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.network.api.MedicationApi
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.databinding.ActivityHomeUserinfoBinding
import com.caldenex.medical.entity.user.IotUserSurgeryVo
import com.caldenex.medical.module.home.basicInfo.MedicalListAdapter
import app.helper.initRecyclerView
import app.network.security.RetrofitClient
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

/**
 * 用户信息页
 */
class UserInfoActivity : BaseVBActivity<ActivityHomeUserinfoBinding>() {

    val viewModel: UserInfoViewModel by viewModel()

    /**
     * Stays empty when the intent has no "iotUserId"; onResume then skips the refresh, while
     * initData still sends the empty value to both requests.
     */
    var iotUserId = ""

    var patientId = ""

    var hospitalNumber =""

    /**
     * Lets onResume tell the first resume after creation, already covered by the refresh in
     * initData, apart from later ones.
     */
    private var firstResume = true

    /**
     * Filled in place by the surgery request's success callback and shown through dataAdapter,
     * which is built over this same list.
     */
    private val listData = arrayListOf<Any>(); //列表数据
    /**
     * Assigned in initView and read in the success callback, so initView must run before a
     * response can arrive or the lateinit access throws.
     */
    private lateinit var dataAdapter: MedicalListAdapter;
    private lateinit var adapter: LuRecyclerViewAdapter

    override fun allowSwipeBack(): Boolean {
        return false
    }

    override fun initData() {
        // The "bloodServe" extra lands in userAge, which the header shows after the blood pressure
        // member label.
        intent.getStringExtra("bloodServe")?.let {
            viewModel.userAge.value = it
        }

        intent.getStringExtra("iotUserId")?.let {
            iotUserId = it
        }

        intent.getStringExtra("wxPhoto")?.let {
            viewModel.wxPhoto.value = it
        }

        intent.getStringExtra("patientId")?.let {
            patientId = it
        }

        intent.getStringExtra("hospitalNumber")?.let {
            hospitalNumber = it
        }

        viewModel.run {
            refreshUserInfo(iotUserId)
        }

        // Draws the header at once from whatever values are already set, such as the age and photo
        // from the intent, before any observer fires.
        updateUserInfoViews()

        // The dialog opened here is closed by both the onComplete and the onFail callbacks.
        showLoadingDialog()
        retrofit<List<IotUserSurgeryVo>> {
            setApi(RetrofitClient.retrofit.create(MedicationApi::class.java).querySurgeryLatestByUserId(iotUserId))
            onSuccess {
                //住院病历
                if (it.isEmpty()) {
                    // With no record, the hospital record section is hidden and the list is left
                    // unchanged.
                    binding.heartRehabilitationFile.isVisible = false
                } else {
                    listData.clear()
                    // Only the first record of the returned list is shown; its surgery names
                    // replace the whole list content.
                    listData.addAll(it[0].surgeryNamesVos)
                    dataAdapter.notifyDataSetChanged()
                    binding.hospitalizationTime.text = it[0].getHospitalizationTimeFormat()
                    binding.tvDischargeTime.text = it[0].getDischargeFormat()

                    // The admission dot is grey only when both tests hold: an empty
                    // hospitalizationTime with treat 0 gives grey, while an empty time with treat
                    // 1 still gives red.
                    if(it[0].hospitalizationTime.isEmpty() && it[0].treat != 1){
                        binding.headCircle.setBackgroundResource(R.drawable.grey_circle)
                    }else{
                        binding.headCircle.setBackgroundResource(R.drawable.red_circle)
                    }

                    // The discharge dot depends only on whether the discharge string is empty.
                    if(it[0].discharge.isEmpty()){
                        binding.bottomCircle.setBackgroundResource(R.drawable.grey_circle)
                    }else{
                        binding.bottomCircle.setBackgroundResource(R.drawable.red_circle)
                    }
                }
            }
            onComplete {
                closeLoadingDialog()
            }
            onFail{_,_ ->
                closeLoadingDialog()
            }
        }
    }

    override fun initView() {
        //初始化适配器
        dataAdapter = MedicalListAdapter(listData,10)
        // The wrapper is what the RecyclerView displays, while changes are signalled through the
        // wrapped dataAdapter.
        adapter = LuRecyclerViewAdapter(dataAdapter)
        binding.mLRecyclerView.initRecyclerView(applicationContext, adapter)
        // The records come from one request with no paging, so load-more is turned off.
        binding.mLRecyclerView.setLoadMoreEnabled(false)
    }

    override fun setListener() {
        // All four observers call the same redraw, so a change to any one field also rewrites the
        // other three lines and reloads the avatar.
        viewModel.userName.observe(this, FunctionObserver {
            updateUserInfoViews()
        })
        viewModel.userMobile.observe(this, FunctionObserver {
            updateUserInfoViews()
        })
        viewModel.userAge.observe(this, FunctionObserver {
            updateUserInfoViews()
        })
        viewModel.wxPhoto.observe(this, FunctionObserver {
            updateUserInfoViews()
        })
        binding.run {
            titleBar.addBackListener {
                finish()
            }
            // Each row gets its own listener with a fixed code, and the listener receives this
            // activity along with that code.
            sectionBasicInformation.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.BASIC_INFO
                )
            )
            sectionHistory.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.HISTORY_MEDICAL_RECORD
                )
            )
            uisMedication.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.COMMON_MEDICATION
                )
            )
            sectionFollowUpRecords.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.RETURN_VISIT_RECORD
                )
            )
            sectionHealthReport.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.CHECK_REPORT
                )
            )
            uisBloodPressureData.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.BLOOD_PRESSURE_MEASURE_DATA
                )
            )
            uisBloodPressureFileInfo.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.BLOOD_PRESSURE_FILE_INFORMATION
                )
            )
            uisBloodPressureReport.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.BLOOD_PRESSURE_REPORT
                )
            )

            uisBloodSugarData.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.BLOOD_SUGAR_MEASURE_DATA
                )
            )
            uisBloodSugarFileInfo.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.BLOOD_SUGAR_FILE_INFORMATION
                )
            )
            uisBloodSugarReport.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.BLOOD_SUGAR_REPORT
                )
            )

            sectionPhysicalReport.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.PHYSICAL_EXAM
                )
            )

            endEvent.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.END_EVENT
                )
            )
            bloodFatData.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.BLOOD_FAT_MEASURE_DATA
                )
            )
            uricAcidData.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.URIC_ACID_MEASURE_DATA
                )
            )
            sectionMedicalInformation.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.VISIT_INFORMATION
                )
            )
            uisCardiacRehabilitationProfile.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.BIOCHEMICAL_INDICATOR_STERN
                )
            )
            uisThyroidProfile.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.BIOCHEMICAL_INDICATOR_EF
                )
            )
            uisMyocardialEnzymeProfile.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    19
                )
            )

            // CONTINUOUS_MEDICATION belongs to this section even though it is bound last. Each code is tied to
            // its section, not to the order of these calls.
            uisProBnpProfile.setOnClickListener(
                UserInfoClickListener(
                    this@UserInfoActivity,
                    UserInfoClickListener.CONTINUOUS_MEDICATION
                )
            )

        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag before returning means only the very first resume is skipped; every
        // later one refetches the user info.
        if (firstResume) {
            firstResume = false
            return
        }
        // Refreshing needs a non-empty id; without one the header keeps its last values.
        if(iotUserId.length > 0){
            viewModel.run {
                refreshUserInfo(iotUserId)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityHomeUserinfoBinding {
        return ActivityHomeUserinfoBinding.inflate(inflater)
    }

    private fun updateUserInfoViews() {
        // A null value leaves just the label, so "name label + null" shows as the bare label
        // rather than the word null.
        binding.userName.text = getString(R.string.str_userinfo_name) + (viewModel.userName.value ?: "")
        binding.userMember.text = getString(R.string.str_userinfo_blood_pressure_member) + (viewModel.userAge.value ?: "")
        binding.userPhone.text = getString(R.string.str_common_phone) + (viewModel.userMobile.value ?: "")

        // The same avatar drawable serves as placeholder and error image, so a missing or failing
        // photo still shows the default avatar.
        com.bumptech.glide.Glide.with(this)
            .load(viewModel.wxPhoto.value)
            .placeholder(R.drawable.ic_avatar_client)
            .error(R.drawable.ic_avatar_client)
            .into(binding.userIcon)
    }

}
