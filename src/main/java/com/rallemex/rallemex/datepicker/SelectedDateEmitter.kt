/*
 * Re-emits the current value of model.quickOrderSource. run() throws if that value is null.
 */
package com.rallemex.rallemex.datepicker

class SelectedDateEmitter(
    private val emit: (DatePickerViewModel2.NextDateResult) -> Unit,
    private val model: DatePickerViewModel2
) {
    fun run() {
        val result = model.quickOrderSource.value!!
        emit(result)
    }
}
