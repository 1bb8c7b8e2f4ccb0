/*
 * A single-method callback that receives only the boolean result.
 */
package com.caldenex.medical.widget

/**
 * Type of FixNumberEditText.onIsCorrectLinstener: told whether the typed number is within range.
 */
interface CheckedChangeListener {
    fun onCheckedChanged(isCorrect: Boolean)
}
