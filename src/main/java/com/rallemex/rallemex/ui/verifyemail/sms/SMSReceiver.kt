/*
 * Launches intents passed to onSMSReceived through a launcher registered on the sheet, and writes
 * a debug log when a launch fails or onSMSFailed is called. Both handlers are given to AF as
 * method references.
 */
package com.rallemex.rallemex.ui.verifyemail.sms

import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailSheet
import com.google.firebase.messaging.AF
import contracts.IntentResultContract
import forms.UserVerifyEmailFormHelper
import app.callback2.ResultHandler

class SMSReceiver(
    private val sheet: UserVerifyEmailSheet,
    private val helper: UserVerifyEmailFormHelper
) {
    private val receiver = AF(::onSMSReceived, ::onSMSFailed)

    /**
     * This is registered while the object is being built, so the receiver has to be created before
     * the sheet reaches the started state, as registerForActivityResult requires.
     */
    private val intentLauncher: ActivityResultLauncher<Intent> =
        sheet.registerForActivityResult(IntentResultContract(3), ResultHandler(1, this))

    // Launches the intent handed over by the SMS receiver
    private fun onSMSReceived(intent: Intent) {
        try {
            intentLauncher.launch(intent)
        } catch (e: Exception) {
            // A launch that throws is sent to the same log path as a reported failure. If the
            // exception has no message, a fallback text is used.
            onSMSFailed(e.message ?: "Unknown error")
        }
    }

    private fun onSMSFailed(message: String) {
        Log.d("SmsRetriever", "SMS verification failed $message")
    }
}
