// Stand-in for an internal helper of Firebase Cloud Messaging (run when the notification-open task
// completes, with the opening intent); there is no push service here, so it records nothing.
package com.google.firebase.messaging

import android.content.Intent

object AN {
    @JvmStatic fun a(intent: Intent) {}
}
