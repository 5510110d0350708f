/*
 * Forwards each received LocalDate into the given LiveData through setThreadingValue.
 */
package com.rallemex.rallemex.datepicker

import androidx.lifecycle.MutableLiveData
import com.rallemex.corev2.extension.setThreadingValue
import unnamed.LocalDate

class DatePublisher(
    private val target: MutableLiveData<LocalDate>
) : (LocalDate) -> Unit {
    override fun invoke(p0: LocalDate) {
        target.setThreadingValue(p0)
    }
}
