package calendar

import org.threeten.bp.LocalDate

/** A day picked on the calendar. */
data class CalendarDateItem(val date: LocalDate)
