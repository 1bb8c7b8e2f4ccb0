/*
 * Toggles a tapped search result in the details screen's selection list, matching by labelId, then
 * has the screen redraw the selection.
 */
package com.caldenex.medical.module.home.history

import android.view.View
import android.widget.AdapterView
import com.caldenex.medical.entity.user.Diagnosis

class DiagnosisItemClickListener(
    private val diagnosisResults: ArrayList<Diagnosis>,
    private val activity: HistoryDetailsActivity
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
        // Row positions are used as indexes into diagnosisResults, so the list view must show its
        // items in the same order as this list.
        val diagnosis = diagnosisResults[position]
        val selectedDiagnosis = activity.selectedDiagnoses
        // Matching is by labelId rather than by object, so a second tap removes every selected
        // entry with that id.
        val alreadySelected = selectedDiagnosis.any { it.labelId == diagnosis.labelId }
        if (alreadySelected) {
            selectedDiagnosis.removeAll { it.labelId == diagnosis.labelId }
        } else {
            selectedDiagnosis.add(diagnosis)
        }
        activity.refreshDiagnosis()
    }
}
