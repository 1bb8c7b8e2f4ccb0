/*
 * Opens one of the patient-detail screens when a view is clicked, and the integer type given at
 * construction fixes which screen. onClick matches that type against the companion constants and
 * calls AppHelper.startActivity from the hosting UserInfoActivity, passing extras as key-value
 * pairs. Nearly every branch sends the activity's iotUserId. Some branches add a numeric type
 * extra so that one screen class can serve several entries, and the visit branch also forwards
 * patient and hospital identifiers.
 */
package com.caldenex.medical.module.home.userInfo

import android.view.View
import app.media.Logger
import app.common.AppHelper
import com.caldenex.medical.module.bloodPressure.BloodPressureActivity
import com.caldenex.medical.module.home.basicInfo.HealthRecordActivity
import com.caldenex.medical.module.home.basicInfo.MedicationActivity
import com.caldenex.medical.module.home.bloodPressure.BPFileInformationActivity
import com.caldenex.medical.module.home.bloodPressure.BPReportActivity
import com.caldenex.medical.module.home.bloodSugar.BSFileInformationActivity
import com.caldenex.medical.module.home.bloodSugar.BSReportActivity
import com.caldenex.medical.module.home.bloodSugar.BloodSugarActivity
import com.caldenex.medical.module.home.boolFat.BloodFatDataActivity
import com.caldenex.medical.module.home.endevent.EndEventActivity
import com.caldenex.medical.module.home.followUpRecords.FollowUpRecordsActivity
import com.caldenex.medical.module.home.heart.EnzymeActivity
import com.caldenex.medical.module.home.heart.HeartRehabilitationActivity
import com.caldenex.medical.module.home.history.HistoryDetailsActivity
import com.caldenex.medical.module.home.physical.PhysicalDataActivity
import com.caldenex.medical.module.home.report.HealthReportActivity
import com.caldenex.medical.module.home.uriAcid.UricAcidDataActivity
import com.caldenex.medical.module.home.visitInformation.MedicalInformationActivity

class UserInfoClickListener(
    private val activity: UserInfoActivity,
    private val type: Int
) :
    View.OnClickListener {

    /**
     * The codes run from 0 through 18, one per entry. onClick has a branch for each, and any other
     * value reaches the else branch, so an unknown code still opens a screen instead of doing
     * nothing.
     */
    companion object {
        const val BASIC_INFO = 0
        const val CONTINUOUS_MEDICATION = 1
        const val HISTORY_MEDICAL_RECORD = 2
        const val COMMON_MEDICATION = 3
        const val RETURN_VISIT_RECORD = 4
        const val CHECK_REPORT = 5

        const val BLOOD_PRESSURE_MEASURE_DATA = 6
        const val BLOOD_PRESSURE_FILE_INFORMATION = 7
        const val BLOOD_PRESSURE_REPORT = 8

        const val BLOOD_SUGAR_MEASURE_DATA = 9
        const val BLOOD_SUGAR_FILE_INFORMATION = 10
        const val BLOOD_SUGAR_REPORT = 11

        const val PHYSICAL_EXAM = 12

        const val END_EVENT = 13

        const val BLOOD_FAT_MEASURE_DATA = 14
        const val URIC_ACID_MEASURE_DATA = 15


        const val VISIT_INFORMATION = 16

        const val BIOCHEMICAL_INDICATOR_STERN = 17
        const val BIOCHEMICAL_INDICATOR_EF = 18
    }

    override fun onClick(v: View) {
        // Branch order does not matter because every constant is distinct and the match is on
        // value alone.
        when (type) {
            BASIC_INFO -> {
                // The pairs array is typed Pair<String, Any?> so that String and Int values can
                // share one call.
                AppHelper.startActivity(activity, HealthRecordActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId))
            }
            COMMON_MEDICATION -> {
                AppHelper.startActivity(activity, MedicationActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId))
            }
            // Continuous medication reuses HeartRehabilitationActivity with type 4. The
            // biochemical-indicator branches below reuse it with types 1 and 2, so that extra is
            // what tells these screens apart.
            CONTINUOUS_MEDICATION -> {
                AppHelper.startActivity(activity, HeartRehabilitationActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId, "type" to 4))
            }
            // Here the same iotUserId is sent under the key recId instead of iotUserId, so the
            // receiving screen must read that key.
            HISTORY_MEDICAL_RECORD -> {
                AppHelper.startActivity(activity, HistoryDetailsActivity::class.java, arrayOf<Pair<String, Any?>>("recId" to activity.iotUserId))
            }
            RETURN_VISIT_RECORD -> {
                AppHelper.startActivity(activity, FollowUpRecordsActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId))
            }
            CHECK_REPORT -> {
                AppHelper.startActivity(activity, HealthReportActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId))
            }

            // The three blood pressure entries open separate screens but pass the same single
            // iotUserId extra, and the blood sugar group below follows the same pattern.
            BLOOD_PRESSURE_MEASURE_DATA -> {
                AppHelper.startActivity(activity, BloodPressureActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId))
            }
            BLOOD_PRESSURE_FILE_INFORMATION -> {
                AppHelper.startActivity(activity, BPFileInformationActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId))
            }
            BLOOD_PRESSURE_REPORT -> {
                AppHelper.startActivity(activity, BPReportActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId))
            }

            BLOOD_SUGAR_MEASURE_DATA -> {
                AppHelper.startActivity(activity, BloodSugarActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId))
            }
            BLOOD_SUGAR_FILE_INFORMATION -> {
                AppHelper.startActivity(activity, BSFileInformationActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId))
            }
            BLOOD_SUGAR_REPORT -> {
                AppHelper.startActivity(activity, BSReportActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId))
            }
            // Only iotUserId is placed in the extras array for the physical exam screen.
            PHYSICAL_EXAM -> {
                AppHelper.startActivity(activity, PhysicalDataActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId))
                "wxPhoto" to activity.viewModel.wxPhoto.value
            }
            END_EVENT -> {
                AppHelper.startActivity(activity, EndEventActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId))
            }
            BLOOD_FAT_MEASURE_DATA -> {
                AppHelper.startActivity(activity, BloodFatDataActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId))
            }
            // Opens UricAcidDataActivity, which reads this iotUserId in initView and falls back to
            // an empty string if it is absent.
            URIC_ACID_MEASURE_DATA -> {
                AppHelper.startActivity(activity, UricAcidDataActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId))
            }
            // The patientId and hospitalNumber logged here are read straight from the intent,
            // while the extras sent below come from the activity's patientId and hospitalNumber
            // properties.
            VISIT_INFORMATION -> {
                Logger.logDebug(
                    "patientId = ${activity.intent.getStringExtra("patientId")}".plus("     hospitalNumber = ${activity.intent.getStringExtra("hospitalNumber")} ")
                )
                // This branch sends three extras, the most of any branch: iotUserId, patientId and
                // hospitalNumber.
                AppHelper.startActivity(
                    activity, MedicalInformationActivity::class.java,
                    arrayOf<Pair<String, Any?>>(
                        "iotUserId" to activity.iotUserId,
                        "patientId" to activity.patientId, "hospitalNumber" to activity.hospitalNumber
                    )
                )
            }

            // Type 1 here and type 2 in the next branch are the only difference between these two
            // entries.
            BIOCHEMICAL_INDICATOR_STERN -> {
                AppHelper.startActivity(activity, HeartRehabilitationActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId, "type" to 1))
            }
            BIOCHEMICAL_INDICATOR_EF -> {
               AppHelper.startActivity(activity, HeartRehabilitationActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId, "type" to 2))

            }

            else -> {
                // Any type outside 0 to 18 reaches this branch, which opens EnzymeActivity with
                // type 3.
                AppHelper.startActivity(activity, EnzymeActivity::class.java, arrayOf<Pair<String, Any?>>("iotUserId" to activity.iotUserId, "type" to 3))
            }
        }
    }

}
