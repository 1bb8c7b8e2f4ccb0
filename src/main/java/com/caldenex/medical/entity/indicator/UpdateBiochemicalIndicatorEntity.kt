/*
 * Immutable payload pairing a check date and indicator id with its IndicatorItemChild entries.
 */
package com.caldenex.medical.entity.indicator

import com.caldenex.medical.entity.user.IndicatorItemChild

data class UpdateBiochemicalIndicatorEntity(
    val checkDate: String,
    val indicatorsId: String,
    val list: List<IndicatorItemChild>
)
