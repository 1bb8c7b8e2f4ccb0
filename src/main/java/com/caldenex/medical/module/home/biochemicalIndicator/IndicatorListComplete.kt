/*
 * Completion callback for the indicator type request; it does nothing.
 */
package com.caldenex.medical.module.home.biochemicalIndicator

object IndicatorListComplete : () -> Unit {
    override fun invoke() {
    }
}
