/*
 * On each animation frame, turns the animated Float into a drawing fraction on one of three chart
 * views and then redraws that view.
 */
package com.caldenex.medical.widget

import android.animation.ValueAnimator
import android.view.View

class ChartAnimatorUpdateListener(val kind: Int, val target: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                target as LinePieView
                // Divided by 360, so an animated value of 180 gives a sweepScale of 0.5.
                // animatedValue must be a Float or the cast throws.
                target.sweepScale = animation.animatedValue as Float / 360
                target.invalidate()
            }
            1 -> {
                target as LineViewChart
                // Divided by 100, so an animated value of 50 gives an animProgress of 0.5.
                target.animProgress = animation.animatedValue as Float / 100
                target.invalidate()
            }
            else -> {
                target as NewLineChart

                // Any kind other than 0 or 1 lands here and scales yScale the same way, from 0 to
                // 100.
                target.yScale = animation.animatedValue as Float / 100
                target.invalidate()
            }
        }
    }

}
