/*
 * Action sent when a reminder row itself is tapped.
 */
package ui.reminders

import com.rallemex.rallemex.network.model.ReminderModel

data class ReminderOnClick(val data: ReminderModel) : ReminderAction {
    override fun toString(): String = "OnClick(data=$data)"
}
