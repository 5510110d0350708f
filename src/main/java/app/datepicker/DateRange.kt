package app.datepicker

import org.threeten.bp.LocalDate

/** The days a date can be picked from: [start] to [endInclusive], both included. */
data class DateRange(
    override val start: LocalDate,
    override val endInclusive: LocalDate
) : ClosedRange<LocalDate>
