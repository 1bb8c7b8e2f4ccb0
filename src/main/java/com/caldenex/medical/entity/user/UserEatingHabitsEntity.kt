/*
 * Groups one user's diet, drink and meal answers as strings keyed by userId.
 */
package com.caldenex.medical.entity.user

/**
 * Only otherNote and bdrinkingWaterVolume are nullable, and bdrinkingWaterVolume is the only
 * parameter with a default, so callers may omit it.
 */
data class UserEatingHabitsEntity(

    val userId: String,
    val tastePreference: String,
    val saltIntake: String,
    val saltFlag: String,
    val oilsFlag: String,
    val mainFood: String,
    val vegetables: String,
    val fruits: String,
    val milk: String,
    val soybean: String,
    val oils: String,
    val animalityFood: String,
    val otherNote: String?,


    val drinkingHabits: String,
    val bdrinkingWaterVolume: String? = "",
    val teaWater: String,
    val coffeeWater: String,
    val corbonicWater: String,
    val otherDirnk: String,
    val otherWater: String,

    val diningPlace: String,
    val mealsPerDay: String,
    val mealTime: String

)
