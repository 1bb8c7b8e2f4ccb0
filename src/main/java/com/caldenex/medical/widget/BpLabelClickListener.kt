/*
 * Handles a tap on one label of a BpLabelView: it calls the view's resetLabelBackgrounds, gives
 * the tapped view the selected drawable, and passes a one-based number to the view's optional
 * labelClickListener. The reset comes first, so the selected background is the last one applied to
 * the tapped view.
 */
package com.caldenex.medical.widget

import android.view.View
import com.caldenex.medical.R

 /**
  * The index is fixed when the listener is built, so each label needs its own instance while all
  * of them share one labelView.
  */
 class BpLabelClickListener(val labelView: BpLabelView,val index : Int) : View.OnClickListener{
    override fun onClick(v: View) {
        when(index){
            0->{
                labelView.resetLabelBackgrounds()
                v.setBackgroundResource(R.drawable.bp_trend_label_select)
                // The callback is nullable: when none is set, the backgrounds still change but
                // nothing is reported. Index 0 reports 1.
                labelView.labelClickListener?.invoke(1)
            }
            1->{
                labelView.resetLabelBackgrounds()
                v.setBackgroundResource(R.drawable.bp_trend_label_select)
                labelView.labelClickListener?.invoke(2)
            }
            2->{
                labelView.resetLabelBackgrounds()
                v.setBackgroundResource(R.drawable.bp_trend_label_select)
                labelView.labelClickListener?.invoke(3)
            }
            3->{
                labelView.resetLabelBackgrounds()
                v.setBackgroundResource(R.drawable.bp_trend_label_select)
                labelView.labelClickListener?.invoke(4)
            }
            4->{
                labelView.resetLabelBackgrounds()
                v.setBackgroundResource(R.drawable.bp_trend_label_select)
                labelView.labelClickListener?.invoke(5)
            }
            5->{
                labelView.resetLabelBackgrounds()
                v.setBackgroundResource(R.drawable.bp_trend_label_select)
                labelView.labelClickListener?.invoke(6)
            }
            6->{
                labelView.resetLabelBackgrounds()
                v.setBackgroundResource(R.drawable.bp_trend_label_select)
                labelView.labelClickListener?.invoke(7)
            }
            7->{
                labelView.resetLabelBackgrounds()
                v.setBackgroundResource(R.drawable.bp_trend_label_select)
                labelView.labelClickListener?.invoke(8)
            }
            else->{
                labelView.resetLabelBackgrounds()
                v.setBackgroundResource(R.drawable.bp_trend_label_select)
                // Any index outside 0..7, such as 8 or -1, reports 9, so labels past the eighth
                // cannot be told apart.
                labelView.labelClickListener?.invoke(9)
            }
        }
    }
}
