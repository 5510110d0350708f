package com.rallemex.rallemex.ui.verifyemail.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import api.request2.LambdaDispatcher
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailSheet

/**
 * Reads the e-mail verification code from an SMS with the user's consent: [launch] registers
 * [smsReceiver] for Play services' SMS_RETRIEVED broadcast; the consent screen it carries is
 * launched, and the code in its result is handed to [helper].
 */
class SmsRetrievalHandler(
    val sheet: UserVerifyEmailSheet,
    val helper: (String) -> Unit
) {
    /** Registered at construction, since result launchers must be registered before the sheet is started. */
    private val intentLauncher: ActivityResultLauncher<Intent> =
        sheet.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Any code but RESULT_OK, a null intent or a missing extra is dropped.
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                    ?.let(helper)
            }
        }

    val smsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            @Suppress("DEPRECATION")
            val consent = intent.extras?.get("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT") as? Intent
            if (consent == null) {
                logVerificationFailure("No consent intent")
                return
            }
            try {
                intentLauncher.launch(consent)
            } catch (e: Exception) {
                logVerificationFailure(e.message ?: "Unknown error")
            }
        }
    }

    /** Starts listening for the verification SMS. */
    fun launch() {
        LambdaDispatcher(5, this).invoke(null)
    }

    /** Failures are only logged. */
    fun logVerificationFailure(message: String) {
        Log.d("SmsRetriever", "SMS verification failed $message")
    }
}
