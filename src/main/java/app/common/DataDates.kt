/*
 * Gives one fixed LocalDate as the earliest day the data screens page back to.
 */
package app.common

import java.time.LocalDate

/**
 * App date helper: the first day with measurement data, the
 * earliest week the blood pressure table pages back to.
 */
object DataDates {
    @JvmStatic
    fun firstDay(): LocalDate = LocalDate.of(2019, 1, 1)
}
