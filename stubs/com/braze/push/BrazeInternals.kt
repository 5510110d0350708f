// Stand-in for Braze SDK internals (the SDK is not served by any registry): only the types and log-message
// helpers the app's merged dispatcher reaches; each helper returns its log line and does nothing else.
package com.braze.push

class BrazeFirebaseMessagingService {
    companion object {
        @JvmStatic fun g(value: com.google.firebase.messaging.RemoteMessage): String = "BrazeFirebaseMessagingService: g $value"
    }
}

class BrazeNotificationActionUtils {
    companion object {
        @JvmStatic fun a(value: com.braze.models.push.BrazeNotificationPayload.ActionButton): String = "BrazeNotificationActionUtils: a $value"
    }
}

class BrazeNotificationStyleFactory {
    companion object {
        @JvmStatic fun r(value: com.braze.models.push.BrazeNotificationPayload.ConversationMessage): String = "BrazeNotificationStyleFactory: r $value"
    }
}

class BrazeNotificationUtils {
    companion object {
        @JvmStatic fun ae(value: android.app.NotificationChannel): String = "BrazeNotificationUtils: ae $value"
    }
}

class BrazePushReceiver {
    companion object {
        @JvmStatic fun d(value: androidx.core.app.NotificationManagerCompat): String = "BrazePushReceiver: d $value"
    }
}
