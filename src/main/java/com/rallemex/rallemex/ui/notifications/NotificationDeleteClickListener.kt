/*
 * Handles a delete tap by showing a DialogHelper dialog whose navigation action deletes the given
 * id; the fragment passes a templateIdentifier here.
 */
package com.rallemex.rallemex.ui.notifications

import notifications.DeleteNotificationAction
import p.DialogHelper

class NotificationDeleteClickListener(private val receiver: NotificationsFragment) :
    Function1<String, Unit> {
    override fun invoke(couponId: String) {
        DialogHelper.show(receiver, false, navigationAction = DeleteNotificationAction(receiver, couponId))
    }
}
