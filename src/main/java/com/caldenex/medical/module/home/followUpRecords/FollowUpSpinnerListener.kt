/*
 * Handles selections for the two spinners of AddFollowUpRecordsActivity. It writes the chosen code
 * into the activity's visitTypeIndex or visitMannerIndex, and copies the label into the matching
 * text view. The position is first looked up in the activity's name list, and that name is then
 * looked up in its code map. Position 0 is drawn in grey and every other position in black.
 */
package com.caldenex.medical.module.home.followUpRecords

import android.view.View
import android.widget.AdapterView
import com.caldenex.medical.R
import androidx.core.content.ContextCompat

class FollowUpSpinnerListener(private val activity: AddFollowUpRecordsActivity, private val spinnerId: Int) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
        //spinnerId 为 0 时对应随访类型，否则对应随访方式
        when(spinnerId){

            0 ->{
                // Looks up the name at this position, then that name's code; the !! requires every
                // listed name to have an entry in visitTypeCodes.
                activity.visitTypeIndex = activity.visitTypeCodes[activity.visitTypeNames[position]]!!
                // With a null adapterView, the safe call yields null, and toString turns that into
                // the text "null".
                activity.getTvFollowUpType().text = adapterView?.getItemAtPosition(position).toString()
                // Position 0 gets the grey color_999999 and any later position the normal black,
                // so the first entry looks different from real choices.
                if(position == 0){
                    activity.getTvFollowUpType(). setTextColor(ContextCompat.getColor(activity, R.color.color_999999))
                }
                else{
                    activity.getTvFollowUpType(). setTextColor(ContextCompat.getColor(activity, R.color.baseColorBlack))
                }
            }


            else -> {
                // Same two-step lookup as the type branch, using visitMannerNames and
                // visitMannerCodes.
                activity.visitMannerIndex = activity.visitMannerCodes[activity.visitMannerNames[position]]!!
                activity.getTvFollowUpVisitManner().text = adapterView?.getItemAtPosition(position).toString()
                if(position == 0){
                    activity.getTvFollowUpVisitManner(). setTextColor(ContextCompat.getColor(activity, R.color.color_999999))
                }
                else{
                    activity.getTvFollowUpVisitManner(). setTextColor(ContextCompat.getColor(activity, R.color.baseColorBlack))
                }
            }
        }
    }

    /**
     * Leaves the previously stored index and label unchanged.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>?) {
    }

    private fun onEmptySelectionFirst(adapterView: AdapterView<*>?) {
    }
    private fun onEmptySelectionSecond(adapterView: AdapterView<*>?) {
    }


}
