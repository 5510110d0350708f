package pagestate

import app.model6.ThanksPageModel

/**
 * What the thanks page offers after an order, filled by ThanksStateHandler from the response.
 * action: -1 nothing, 0 login, 1 register, 2 the reminder.
 */
class ThanksPageState {
    var action: Int = -1
    var receiverName: String = ""
    var showReminder: Boolean = false
    lateinit var response: ThanksPageModel

    /** True while the page waits for a login or registration before it offers the reminder. */
    val isWaiting: Boolean
        get() = action == 0 || action == 1
}
