package com.caldenex.medical.widget.selecter

/**
 * All six fields are non-null strings; equals compares every field.
 */
data class DrinkSelectorItem(
        val bDrinkingWaterVolume: String,
        val tea_water: String,
        val coffeeWater: String,
        val corbonicWater: String,
        val otherDirnk: String,
        val otherWater: String
)
