/*
 * Carries a success message; unlike the other events here, it does not implement ReminderEvent.
 */
package app.reminder.list

public data class ShowToastSuccessEvent(
    val message: String
) {

    public override fun toString(): String {
        return "ShowToastSuccess(message=$message)"
    }
}
