/*
 * Shows one physical examination record. It reads an id from the launching intent, requests the
 * detail through the medication API, and fills the avatar, the score and age lines, and a column
 * of measurement rows from the response. A loading indicator is shown before the request and
 * hidden in the onComplete callback. Each row gets the measured value as a string plus a range
 * string. Most ranges come from the response, while BMI and blood pressure use bracketed ranges
 * written in this file. initView only connects the title bar's back action to closing the screen.
 */
package com.caldenex.medical.module.home.physical

import android.widget.TextView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.physical.PhysicalDetailEntity
import com.caldenex.medical.widget.PhysicalDetailItem
import com.caldenex.medical.widget.PhysiqueBMI
import com.caldenex.medical.widget.TopTitleBarOrImg
import app.network.security.RetrofitClient
import app.widget.state.formatDouble
import app.widget.state.parseDoubleOrDefault
import app.common.AppGlobals
import app.network.api.MedicationApi

class PhysicalDetailActivity: BaseActivity() {
    override fun getLayoutId() = R.layout.activity_physical_detail

    override fun useEventBus() = false

    override fun initData() {
        // A missing "id" extra becomes an empty string rather than null, so the request is still
        // sent, with an empty id.
        val id = intent.getStringExtra("id").orEmpty()
        // This is paired with hideLoading in onComplete. Without that call, the indicator would
        // stay on screen after the response.
        showLoading()
        retrofit<PhysicalDetailEntity> {
            setApi(
                RetrofitClient.retrofit.create(MedicationApi::class.java).getPhysicalDetail(id)
            )
            onSuccess {
                // The same default avatar drawable covers both the loading state and a failed or
                // empty photo URL, so the avatar view is never left blank.
                Glide.with(AppGlobals.app)
                    .load(it.userPhoto)
                    .placeholder(R.drawable.ic_avatar_client)
                    .error(R.drawable.ic_avatar_client)
                    .into(findViewById<RoundedImageView>(R.id.imgAvatar))
                // A null or empty score shows "--". Any other text is parsed as a double, and
                // unparsable text such as "n/a" falls back to 0.0, so it displays as a formatted
                // zero rather than "--".
                val bodyScore = if (it.bodyScore.isNullOrEmpty()) "--"
                else it.bodyScore.parseDoubleOrDefault(0.0).formatDouble()
                findViewById<TextView>(R.id.tvBodyFraction).text = "身体状况得分：$bodyScore"

                // The 岁 suffix is added only when an age is present, so a missing age shows a bare
                // "--" with no unit.
                val bodyAge = if (it.bodyAge.isNullOrEmpty()) "--"
                else it.bodyAge.parseDoubleOrDefault(0.0).formatDouble() + "岁"
                findViewById<TextView>(R.id.tvAge).text = "身体生理年龄：$bodyAge"

                // Height is the only ranged row given no reference range at all. Weight, just
                // below, uses the server's weightNormal.
                findViewById<PhysicalDetailItem>(R.id.physicalHeight).also { item ->
                    item.setValueAndRange(it.height.orEmpty(), "", "")
                }
                findViewById<PhysicalDetailItem>(R.id.physicalWeight).also { item ->
                    item.setValueAndRange(it.weight.orEmpty(), it.weightNormal.orEmpty(), "")
                }
                // BMI and both blood pressure rows use fixed ranges in "[low,high]" form instead
                // of values from the response. For example, BMI is checked against 18.5 to 24 and
                // systolic pressure against 90 to 139.
                findViewById<PhysicalDetailItem>(R.id.physicalBMI).also { item ->
                    item.setValueAndRange(it.bmi.orEmpty(), "[18.5,24]","")
                }
                // The same BMI string feeds the body type widget, and a null BMI reaches it as an
                // empty string.
                findViewById<PhysiqueBMI>(R.id.bmiPhysique).also { bmi ->
                    bmi.setBmi(it.bmi.orEmpty())
                }
                findViewById<PhysicalDetailItem>(R.id.physicalHighPressure).also { item ->
                    item.setValueAndRange(it.sbp.orEmpty(), "[90,139]","")
                }
                findViewById<PhysicalDetailItem>(R.id.physicalLowPressure).also { item ->
                    item.setValueAndRange(it.dbp.orEmpty(), "[60,89]","")
                }
                findViewById<PhysicalDetailItem>(R.id.physicalHeartRate).also { item ->
                    item.setValueAndRange(it.hr.orEmpty(), it.hrNormal.orEmpty(), "")
                }
                // Blood sugar reads the generically named value and valueNormal fields of the
                // response.
                findViewById<PhysicalDetailItem>(R.id.physicalBloodSugar).also { item ->
                    item.setValueAndRange(it.value.orEmpty(), it.valueNormal.orEmpty(), "")
                }
                findViewById<PhysicalDetailItem>(R.id.physicalBloodOxygenSaturation).also { item ->
                    item.setValueAndRange(it.os.orEmpty(), it.osNormal.orEmpty(), "")
                }
                // Temperature pairs its value from tempv with the range from twNormal.
                findViewById<PhysicalDetailItem>(R.id.physicalTemperature).also { item ->
                    item.setValueAndRange(it.tempv.orEmpty(), it.twNormal.orEmpty(), "")
                }
                findViewById<PhysicalDetailItem>(R.id.physicalBasalMetabolism).also { item ->
                    item.setValueAndRange(it.bmr.orEmpty(), it.bmrNormal.orEmpty(), "")
                }
                findViewById<PhysicalDetailItem>(R.id.physicalBodyFat).also { item ->
                    item.setValueAndRange(it.fm.orEmpty(), it.fmNormal.orEmpty(), "")
                }
                findViewById<PhysicalDetailItem>(R.id.physicalBodyFatRate).also { item ->
                    item.setValueAndRange(it.fp.orEmpty(), it.fpNormal.orEmpty(), "")
                }
                findViewById<PhysicalDetailItem>(R.id.physicalBodyWaterComponent).also { item ->
                    item.setValueAndRange(it.tbw.orEmpty(), it.tbwNormal.orEmpty(), "")
                }
                findViewById<PhysicalDetailItem>(R.id.physicalBulkMoistureContent).also { item ->
                    item.setValueAndRange(it.tbwc.orEmpty(), it.tbwcNormal.orEmpty(), "")
                }
                findViewById<PhysicalDetailItem>(R.id.physicalBodyBoneMass).also { item ->
                    item.setValueAndRange(it.sm.orEmpty(), it.smNormal.orEmpty(), "")
                }
                findViewById<PhysicalDetailItem>(R.id.physicalBodyMuscleMass).also { item ->
                    item.setValueAndRange(it.mm.orEmpty(), it.mmNormal.orEmpty(), "")
                }
                findViewById<PhysicalDetailItem>(R.id.physicalProteinQuality).also { item ->
                    item.setValueAndRange(it.protein.orEmpty(), it.proteinNormal.orEmpty(), "")
                }
                findViewById<PhysicalDetailItem>(R.id.physicalVisceralFatGrade).also { item ->
                    item.setValueAndRange(it.vfal.orEmpty(), it.vfalNormal.orEmpty(), "")
                }
                // Items without a reference range use the default range arguments
                findViewById<PhysicalDetailItem>(R.id.physicalFatRemoval).also { item ->
                    item.setValueAndRange(it.lbm.orEmpty())
                }
                findViewById<PhysicalDetailItem>(R.id.physicalExtracellularFluid).also { item ->
                    item.setValueAndRange(it.ecf.orEmpty())
                }
                findViewById<PhysicalDetailItem>(R.id.physicalIntracellularFluid).also { item ->
                    item.setValueAndRange(it.icf.orEmpty())
                }
                findViewById<PhysicalDetailItem>(R.id.physicalMineralQuality).also { item ->
                    item.setValueAndRange(it.minerals.orEmpty())
                }
                findViewById<PhysicalDetailItem>(R.id.physicalOtherIngredients).also { item ->
                    item.setValueAndRange(it.other.orEmpty())
                }
            }
            // Hides the indicator that showLoading displayed before the request.
            onComplete {
                hideLoading()
            }
        }
    }

    /**
     * Only the title bar's back action is set here. Tapping it finishes the activity without
     * passing any result back.
     */
    override fun initView() {
        findViewById<TopTitleBarOrImg>(R.id.topTitleBarOrImg)
            .addBackListener {
                finish()
            }
    }
}
