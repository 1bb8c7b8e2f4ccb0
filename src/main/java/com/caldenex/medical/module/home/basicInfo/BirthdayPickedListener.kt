/*
 * Shows a picked birthday, derives the age in whole years and stores both in the activity's view
 * model; a date that cannot be parsed yields an empty age.
 */
package com.caldenex.medical.module.home.basicInfo

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class BirthdayPickedListener(private val activity: UserBasicInfoActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.binding.itemBirthday.setValue(it)
        val age = try {
            // Strict parsing rejects out-of-range fields instead of rolling them over, so they
            // reach the catch.
            val birthDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .apply { isLenient = false }
                .parse(it)
            if (birthDate == null) {
                ""
            } else {
                val birthday = Calendar.getInstance().apply { time = birthDate }
                val today = Calendar.getInstance()
                var age = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)
                // Subtract one if this year's birthday is still ahead: birth year 2000, current
                // year 2024, birthday tomorrow gives 23.
                if (today.get(Calendar.MONTH) < birthday.get(Calendar.MONTH) ||
                    today.get(Calendar.MONTH) == birthday.get(Calendar.MONTH) &&
                    today.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH)
                ) {
                    age--
                }
                age.coerceAtLeast(0).toString()
            }
        } catch (e: Exception) {
            ""
        }
        activity.binding.itemAge.setValue(age)
        activity.viewModel.userBirthday.value = it
        activity.viewModel.userAge.value = age
    }
}
