/*
 * Copies a notification's coupon code to the system clipboard as plain text labelled "couponCode",
 * then shows the notification_copy message on the owning fragment.
 */
package com.rallemex.rallemex.ui.notifications

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.rallemex.rallemex.R
import ui.form.errors.ErrorSnackbars

class NotificationCardClickListener(private val receiver: NotificationsFragment) :
    Function1<String, Unit> {
    override fun invoke(couponCode: String) {
        val clipboard =
            receiver.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("couponCode", couponCode)

        // If no clipboard service comes back, the copy is skipped but the message below still
        // shows.
        clipboard?.setPrimaryClip(clip)
        ErrorSnackbars.show(receiver, R.string.notification_copy)
    }
}
