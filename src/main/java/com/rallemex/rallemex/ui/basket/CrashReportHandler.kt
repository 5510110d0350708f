/*
 * Prints each received error's stack trace, then records it with Firebase Crashlytics as a
 * non-fatal exception.
 */
package com.rallemex.rallemex.ui.basket

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal object CrashReportHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
