/*
 * Sends the Firebase push token to Adjust and passes incoming data messages to Adjust's
 * uninstall-detection check. onCreate fetches the current token and routes it through onNewToken.
 * This means Adjust gets a token even when Firebase issues no new one. A failed token fetch is
 * only logged.
 */
package com.rallemex.rallemex.service

import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.Util
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

class AdjustMessagingService : FirebaseMessagingService() {

    override fun onCreate() {
        super.onCreate()
        FirebaseMessaging.getInstance().token.apply {
            addOnSuccessListener { onNewToken(it) }
            addOnFailureListener { throwable -> Timber.e(throwable) }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()) {
            // Only messages that carry a data payload are checked.
            Util.isAdjustUninstallDetectionPayload(remoteMessage.data)
        }
    }

    override fun onNewToken(newToken: String) {
        Adjust.setPushToken(newToken, applicationContext)
        Log.d("ADJ_TOKEN", "onNewToken")
    }
}
