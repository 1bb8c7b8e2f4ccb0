/*
 * When kind is 0, turns off scrolling on a LineViewChart while an animation runs and turns it back
 * on at the end; any other kind only casts target and changes nothing.
 */
package com.caldenex.medical.widget

import android.animation.Animator
import android.view.View

class ChartAnimatorListener(val kind: Int, val target: View) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            // The cast throws ClassCastException if target is not the chart type that matches
            // kind.
            0 -> (target as LineViewChart).scrollEnabled = true
            else -> (target as NewLineChart)
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> (target as LineViewChart).scrollEnabled = false
            else -> (target as NewLineChart)
        }
    }
}
