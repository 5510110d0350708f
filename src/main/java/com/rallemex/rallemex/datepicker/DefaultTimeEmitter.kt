/*
 * Emits NoResult through the given callback each time run() is called.
 */
package com.rallemex.rallemex.datepicker

class DefaultTimeEmitter(
    private val emit: (DatePickerViewModel2.NextDateResult) -> Unit
) {
    fun run() {
        emit(DatePickerViewModel2.NextDateResult.NoResult)
    }
}
