/*
 * Opens a notification's link by passing it, with the fragment's NavController, to
 * Futures.navigateToLink.
 */
package com.rallemex.rallemex.ui.notifications

import navigation.NavigationHelper
import app.text2.Futures

class NotificationStartClickListener(private val receiver: NotificationsFragment) :
    Function1<String, Unit> {
    override fun invoke(notificationState: String) {
        Futures.navigateToLink(NavigationHelper.findNavController(receiver), notificationState)
    }
}
