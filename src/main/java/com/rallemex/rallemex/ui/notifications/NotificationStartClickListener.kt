package com.rallemex.rallemex.ui.notifications

import navigation.NavigationHelper
import navigation.navigateToLink

class NotificationStartClickListener(private val receiver: NotificationsFragment) :
    Function1<String, Unit> {
    /**
     * The received string is used as a link to navigate to.
     */
    override fun invoke(notificationState: String) {
        NavigationHelper.findNavController(receiver).navigateToLink(notificationState)
    }
}
