/*
 * Holds one physical check record whose measurements are kept as strings, and maps some readings
 * to Android color resource ids for display. format() builds a copy in which each measurement is
 * parsed as a double and re-rendered through formatDouble, with id and checkDate passed through
 * unchanged. The color getters read bmi, sbp, dbp and os through parseDoubleOrDefault with -1.0 as
 * the default, and most treat a result of exactly -1.0 as having no reading. checkDate is the only
 * mutable field.
 */
package com.caldenex.medical.entity.physical

import com.caldenex.medical.R
import app.widget.state.formatDouble
import app.widget.state.parseDoubleOrDefault

data class PhysicalEntity(
        val id: String,
        var checkDate: Long,

        val mmAdjus: String?,

        val dw: String?,

        val fmAdjus: String?,

        val height: String,

        val ecf: String?,

        val icf: String?,

        val lbm: String?,

        val minerals: String?,

        val tempv: String?,

        val weight: String,

        val bmi: String,

        val sbp: String?,

        val dbp: String?,

        val hr: String?,

        val value: String?,

        val os: String?,

        val bmr: String?,

        val fm: String?,

        val fp: String?,

        val tbw: String?,

        val tbwc: String?,

        val sm: String?,

        val mm: String?,

        val protein: String?,

        val other: String?,

        val vfal: String?

) {

    /**
     * Any field that is null or does not parse as a double becomes an empty string, so every
     * optional field in the copy is non-null. For example, a weight of "abc" gives "" in the copy
     * instead of throwing.
     */
    fun format(): PhysicalEntity = PhysicalEntity(
            id, checkDate,
            mmAdjus?.toDoubleOrNull()?.formatDouble() ?: "",
            dw?.toDoubleOrNull()?.formatDouble() ?: "",
            fmAdjus?.toDoubleOrNull()?.formatDouble() ?: "",
            height.toDoubleOrNull()?.formatDouble() ?: "",
            ecf?.toDoubleOrNull()?.formatDouble() ?: "",
            icf?.toDoubleOrNull()?.formatDouble() ?: "",
            lbm?.toDoubleOrNull()?.formatDouble() ?: "",
            minerals?.toDoubleOrNull()?.formatDouble() ?: "",
            tempv?.toDoubleOrNull()?.formatDouble() ?: "",
            weight.toDoubleOrNull()?.formatDouble() ?: "",
            bmi.toDoubleOrNull()?.formatDouble() ?: "",
            sbp?.toDoubleOrNull()?.formatDouble() ?: "",
            dbp?.toDoubleOrNull()?.formatDouble() ?: "",
            hr?.toDoubleOrNull()?.formatDouble() ?: "",
            value?.toDoubleOrNull()?.formatDouble() ?: "",
            os?.toDoubleOrNull()?.formatDouble() ?: "",
            bmr?.toDoubleOrNull()?.formatDouble() ?: "",
            fm?.toDoubleOrNull()?.formatDouble() ?: "",
            fp?.toDoubleOrNull()?.formatDouble() ?: "",
            tbw?.toDoubleOrNull()?.formatDouble() ?: "",
            tbwc?.toDoubleOrNull()?.formatDouble() ?: "",
            sm?.toDoubleOrNull()?.formatDouble() ?: "",
            mm?.toDoubleOrNull()?.formatDouble() ?: "",
            protein?.toDoubleOrNull()?.formatDouble() ?: "",
            other?.toDoubleOrNull()?.formatDouble() ?: "",
            vfal?.toDoubleOrNull()?.formatDouble() ?: ""
    )


    /**
     * The branches are checked in order, so each bound only applies when the earlier ones have
     * failed. For example, 26.3 is not below 18.5 or 24.0 but is below 28.0, so it gets
     * colorBmiBig. A result of -1.0 is caught first and gets color_111111.
     */
    val bmiTextColor: Int
        get() {
            return when {
                bmi.parseDoubleOrDefault(-1.0) == -1.0 -> R.color.color_111111
                bmi.parseDoubleOrDefault(-1.0) < 18.5 -> R.color.colorBmiLow
                bmi.parseDoubleOrDefault(-1.0) < 24.0 -> R.color.colorBmiNormal
                bmi.parseDoubleOrDefault(-1.0) < 28.0 -> R.color.colorBmiBig
                bmi.parseDoubleOrDefault(-1.0) >= 28 -> R.color.colorBmiBigBig
                else -> R.color.colorBmiNormal
            }
        }

    /**
     * An sbp below 90 gets colorBmiLow and one of 140 or more gets colorBmiBigBig. Values from 90
     * up to 140, a null sbp and a result of -1.0 all get color_111111.
     */
    val highTextColor: Int
        get() {
            sbp?.let {
                return when {
                    sbp.parseDoubleOrDefault(-1.0) == -1.0 -> R.color.color_111111
                    sbp.parseDoubleOrDefault(-1.0) < 90 -> R.color.colorBmiLow
                    sbp.parseDoubleOrDefault(-1.0) >= 140 -> R.color.colorBmiBigBig
                    else -> R.color.color_111111
                }
            }
            return R.color.color_111111
        }

    /**
     * dbp follows the same pattern with limits of 60 and 90. For example, 95 gives colorBmiBigBig
     * and 75 gives color_111111.
     */
    val lowTextColor: Int
        get() {
            dbp?.let {
                return when {
                    dbp.parseDoubleOrDefault(-1.0) == -1.0 -> R.color.color_111111
                    dbp.parseDoubleOrDefault(-1.0) < 60 -> R.color.colorBmiLow
                    dbp.parseDoubleOrDefault(-1.0) >= 90 -> R.color.colorBmiBigBig
                    else -> R.color.color_111111
                }
            }
            return R.color.color_111111
        }

    /**
     * A null os and any parsed value below 95 both give colorBmiLow. There is no -1.0 check here,
     * so -1.0 also counts as below 95. Only 95 or more gives color_111111.
     */
    val osTextColor: Int
        get() {
            os?.let {
                return when {
                    os.parseDoubleOrDefault(-1.0) < 95 -> R.color.colorBmiLow
                    else -> R.color.color_111111
                }
            }
            return R.color.colorBmiLow
        }
}
