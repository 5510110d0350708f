/*
 * Error callback that hands each thrown error to Crashlytics as a recorded exception.
 */
package com.rallemex.rallemex.productdetail

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class ErrorRecorder(private val target: FirebaseCrashlytics) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        target.recordException(error)
    }
}
