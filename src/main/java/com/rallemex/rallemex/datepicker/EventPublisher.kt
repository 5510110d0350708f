/*
 * Writes each NextDateResult into the LiveData with setValue, which LiveData only accepts on the
 * main thread.
 */
package com.rallemex.rallemex.datepicker

import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.datepicker.DatePickerViewModel2.NextDateResult

class EventPublisher(
    private val target: MutableLiveData<NextDateResult>
) : (NextDateResult) -> Unit {
    override fun invoke(result: NextDateResult) {
        target.setValue(result)
    }
}
