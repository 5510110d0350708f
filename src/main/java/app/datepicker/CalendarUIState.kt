/*
 * Holds the start and end dates of a selected calendar range.
 */
package app.datepicker

import org.threeten.bp.LocalDate

data class CalendarUIState(
    val startDate: LocalDate,
    val endDate: LocalDate
)
