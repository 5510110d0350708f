/*
 * Forwards each UI model into the given LiveData through setThreadingValue.
 */
package com.rallemex.rallemex.datepicker

import androidx.lifecycle.MutableLiveData
import com.rallemex.corev2.extension.setThreadingValue

class UiStatePublisher(
    private val target: MutableLiveData<DatePickerViewModel2.UiModel>
) : (DatePickerViewModel2.UiModel) -> Unit {
    override fun invoke(p0: DatePickerViewModel2.UiModel) {
        target.setThreadingValue(p0)
    }
}
