package com.rallemex.rallemex.datepicker

import com.rallemex.rallemex.datepicker.DatePickerViewModel2.NextDateResult
import java.util.Optional

/**
 * Unwraps an Optional result. Callers must pass only present values, because get() on an empty
 * Optional throws NoSuchElementException.
 */
object OptionalUnwrapper : (Optional<NextDateResult>) -> NextDateResult {
    override fun invoke(p1: Optional<NextDateResult>): NextDateResult {
        return p1.get()
    }
}
