/*
 * Configures a coroutine request DSL. It sets the API call for the fragment's iotUserId and a
 * success handler. The handler fills the description title and content, places the seek bar thumb
 * at the level, and writes the phased and final target texts.
 */
package com.caldenex.medical.module.home.bloodPressure

import app.network.api.MedicationApi
import app.network.security.RetrofitClient
import app.widget.seekbar.ThumbTextUpdater
import com.caldenex.base.net.RetrofitCoroutineDSL
import com.caldenex.medical.R
import com.caldenex.medical.entity.bloodPressure.CardiovascularLevelEntity

/**
 * Loads the patient's cardiovascular risk level (placed on the bar: 低危, 中危, 高危, 很高危) and the
 * phased and final blood pressure targets.
 */
class GetCardiovascularLevelRequest(private val fragment: BloodPressureTrendFragment) :
    (RetrofitCoroutineDSL<CardiovascularLevelEntity>) -> Unit {
    override fun invoke(dsl: RetrofitCoroutineDSL<CardiovascularLevelEntity>) {
        dsl.api = RetrofitClient.retrofit.create(MedicationApi::class.java).getCardiovascularLevel(fragment.iotUserId)
        dsl.onSuccess { level ->
            fragment.bpDescTitle.text = fragment.getString(R.string.str_blood_pressure_desc_text_title, level.cardiovascularLevel)
            fragment.bpDescContent.setText(R.string.str_blood_pressure_desc_text_content)
            // A level that is not one of the four labels gives index -1.
            val index = listOf("低危", "中危", "高危", "很高危").indexOf(level.cardiovascularLevel)
            // Each level owns a quarter of the bar and the thumb sits at its middle: index 2 gives
            // 2 × 25 + 12.5 = 62.5, and index -1 gives -12.5. post queues the update on the seek
            // bar's message queue instead of running it now.
            fragment.seekBar.post(ThumbTextUpdater(fragment.seekBar, index * 25f + 12.5f, level.cardiovascularLevel, false))
            // Targets are shown as systolic/diastolic followed by mmHg, so 140 and 90 give
            // 140/90mmHg.
            fragment.tvStageBloodDescContent.text = "${level.phasedSystolic}/${level.phasedDiastolic}mmHg"
            fragment.tvFinalBloodDescContent.text = "${level.finalSystolic}/${level.finalDiastolic}mmHg"
        }
    }
}
