package app.common

import java.time.LocalDate

/**
 * App date helper parked under this (renamed) package: the first day with measurement data, the
 * earliest week the blood pressure table pages back to.
 */
object z_2 {
    @JvmStatic
    fun o(): LocalDate = LocalDate.of(2019, 1, 1)
}
