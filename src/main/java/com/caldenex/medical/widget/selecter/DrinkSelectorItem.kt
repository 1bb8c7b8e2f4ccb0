/*
 * Holds six drink values, each kept as a String.
 */
package com.caldenex.medical.widget.selecter

data class DrinkSelectorItem(
        val drinkingWaterVolume: String,
        val teaWater: String,
        val coffeeWater: String,
        val carbonicWater: String,
        val otherDrink: String,
        val otherWater: String
)
