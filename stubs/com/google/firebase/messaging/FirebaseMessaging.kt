// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (push, not served with the names the code uses); there is no push service here, so the token task fails. Sends nothing.
package com.google.firebase.messaging

import fetchtasks.Task

class FirebaseMessaging private constructor() {
    val token: Task<String>
        get() = Task.failed(IllegalStateException("No Firebase messaging on this host"))

    var isAutoInitEnabled: Boolean = false

    companion object {
        private val instance = FirebaseMessaging()
        @JvmStatic fun getInstance(): FirebaseMessaging = instance

        /** The SDK's token step: fails the source, as there is no push service here. */
        @JvmStatic fun l(messaging: FirebaseMessaging, source: completion.CompletionSource) {
            source.setException(IllegalStateException("No Firebase messaging on this host"))
        }

        /** The SDK's internal success step of a messaging task; nothing to do without a push service. */
        @JvmStatic fun a(messaging: FirebaseMessaging, result: Void?) {}
    }
}
