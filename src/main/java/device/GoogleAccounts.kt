package device

import android.accounts.AccountManager
import android.content.Context

/** True when the device holds at least one Google account, so Google sign-in can be offered. */
fun Context.hasGoogleAccount(): Boolean =
    AccountManager.get(this).getAccountsByType("com.google").isNotEmpty()
