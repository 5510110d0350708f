package notifications

import com.rallemex.rallemex.ui.notifications.NotificationsFragment

/**
 * The delete dialog's confirm action: deletes the notification of templateIdentifier through the
 * screen's view model (the push player id is sent empty, as the screen's other requests do).
 */
class DeleteNotificationAction(
    private val fragment: NotificationsFragment,
    private val templateIdentifier: String
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.deleteNotification("", templateIdentifier)
    }
}
