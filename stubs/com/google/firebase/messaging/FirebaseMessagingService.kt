// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService; no push arrives here; the callbacks are only what subclasses override.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}
    open fun onNewToken(newToken: String) {}
}
