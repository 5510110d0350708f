/*
 * Action sent when a reminder's more icon is tapped.
 */
package ui.reminders

import com.rallemex.rallemex.network.model.ReminderModel

data class ReminderOnMore(val data: ReminderModel) : ReminderAction {
    override fun toString(): String = "OnMore(data=$data)"
}
