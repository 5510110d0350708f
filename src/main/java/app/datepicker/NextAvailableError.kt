/*
 * Error result carrying a message and a date to move to.
 */
package app.datepicker

import org.threeten.bp.LocalDate

data class NextAvailableError(
    val message: String,
    val nextDate: LocalDate
) : ErrorResult()
