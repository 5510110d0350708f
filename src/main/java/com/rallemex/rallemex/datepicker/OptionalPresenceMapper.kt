package com.rallemex.rallemex.datepicker

import com.rallemex.rallemex.datepicker.DatePickerViewModel2.NextDateResult
import java.util.Optional

/**
 * Reports whether an Optional result holds a value.
 */
object OptionalPresenceMapper : (Optional<NextDateResult>) -> Boolean {
    override fun invoke(p1: Optional<NextDateResult>): Boolean {
        return p1.isPresent
    }
}
