/*
 * Snapshot of the reminder form that get() builds and save() reads. selectedDate is null when no
 * reminder was passed.
 */
package app.sheet

import app.model6.ReminderDate
import com.rallemex.data.models.SelectValue

data class State(val types: List<SelectValue>,
                 val phoneNumber: String,
                 val phoneCountryId: Int,
                 val selectedDate: ReminderDate?,
                 val nameAndSurname: String)
