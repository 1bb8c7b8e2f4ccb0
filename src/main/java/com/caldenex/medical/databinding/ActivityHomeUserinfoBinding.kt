/*
 * Wraps the inflated activity_home_userinfo layout and exposes its child views as typed properties
 * for the home user info screen. The only way to build it is the companion inflate, which inflates
 * the layout with no parent and hands the root to the private constructor. Every property is then
 * looked up once by findViewById while the instance is being built, in declaration order. Callers
 * read the fields after inflate and attach getRoot to their own window or container.
 */
package com.caldenex.medical.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.caldenex.medical.R
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.UserInfoSection
import com.github.jdsjlzx.recyclerview.LuRecyclerView

/**
 * activity_home_userinfo 的视图绑定
 */
class ActivityHomeUserinfoBinding private constructor(private val rootView: View) : ViewBinding {

    /**
     * Returns the same view the constructor received; every field below is a descendant found
     * under it.
     */
    override fun getRoot(): View = rootView

    /**
     * Lookups run in the property initialisers, so an id missing from the layout makes
     * findViewById return null, and that null throws when the binding is built rather than later
     * when the field is used.
     */
    val titleBar: TopTitleBarOrImg = rootView.findViewById(R.id.titleBar)
    val userIcon: ImageView = rootView.findViewById(R.id.userIcon)
    val userName: TextView = rootView.findViewById(R.id.userName)
    val userMember: TextView = rootView.findViewById(R.id.userMember)
    val userPhone: TextView = rootView.findViewById(R.id.userPhone)
    val heartRehabilitationFile: View = rootView.findViewById(R.id.heartRehabilitationFile)
    val headCircle: View = rootView.findViewById(R.id.headCircle)
    val hospitalizationTime: TextView = rootView.findViewById(R.id.hospitalizationTime)
    val mLRecyclerView: LuRecyclerView = rootView.findViewById(R.id.mLRecyclerView)
    val bottomCircle: View = rootView.findViewById(R.id.bottomCircle)
    val tvDischargeTime: TextView = rootView.findViewById(R.id.tvDischargeTime)
    /**
     * From here on every section is a UserInfoSection; callers tell them apart only by the field
     * name, which matches the layout id.
     */
    val sectionBasicInformation: UserInfoSection = rootView.findViewById(R.id.sectionBasicInformation)
    val sectionHistory: UserInfoSection = rootView.findViewById(R.id.sectionHistory)
    val uisMedication: UserInfoSection = rootView.findViewById(R.id.uisMedication)
    val sectionFollowUpRecords: UserInfoSection = rootView.findViewById(R.id.sectionFollowUpRecords)
    val sectionHealthReport: UserInfoSection = rootView.findViewById(R.id.sectionHealthReport)
    val sectionMedicalInformation: UserInfoSection = rootView.findViewById(R.id.sectionMedicalInformation)
    val sectionPhysicalReport: UserInfoSection = rootView.findViewById(R.id.sectionPhysicalReport)
    val endEvent: UserInfoSection = rootView.findViewById(R.id.endEvent)
    val uisBloodPressureData: UserInfoSection = rootView.findViewById(R.id.uisBloodPressureData)
    val uisBloodPressureFileInfo: UserInfoSection = rootView.findViewById(R.id.uisBloodPressureFileInfo)
    val uisBloodPressureReport: UserInfoSection = rootView.findViewById(R.id.uisBloodPressureReport)
    val uisBloodSugarData: UserInfoSection = rootView.findViewById(R.id.uisBloodSugarData)
    val uisBloodSugarFileInfo: UserInfoSection = rootView.findViewById(R.id.uisBloodSugarFileInfo)
    val uisBloodSugarReport: UserInfoSection = rootView.findViewById(R.id.uisBloodSugarReport)
    val bloodFatData: UserInfoSection = rootView.findViewById(R.id.bloodFatData)
    val uricAcidData: UserInfoSection = rootView.findViewById(R.id.uricAcidData)
    val uisCardiacRehabilitationProfile: UserInfoSection = rootView.findViewById(R.id.uisCardiacRehabilitationProfile)
    val uisThyroidProfile: UserInfoSection = rootView.findViewById(R.id.uisThyroidProfile)
    val uisMyocardialEnzymeProfile: UserInfoSection = rootView.findViewById(R.id.uisMyocardialEnzymeProfile)
    val uisProBnpProfile: UserInfoSection = rootView.findViewById(R.id.uisProBnpProfile)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityHomeUserinfoBinding =
            ActivityHomeUserinfoBinding(inflater.inflate(R.layout.activity_home_userinfo, null, false))
    }
}
