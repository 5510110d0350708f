/*
 * Pushes each footer state into the given LiveData through setThreadingValue.
 */
package com.rallemex.rallemex.datepicker

import androidx.lifecycle.MutableLiveData
import com.rallemex.corev2.extension.setThreadingValue

class DisplayStatePublisher(
    private val target: MutableLiveData<DatePickerViewModel2.FooterState>
) : (DatePickerViewModel2.FooterState) -> Unit {
    override fun invoke(p0: DatePickerViewModel2.FooterState) {
        target.setThreadingValue(p0)
    }
}
