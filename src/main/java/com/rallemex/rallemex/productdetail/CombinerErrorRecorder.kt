/*
 * Used as a (Throwable) -> Unit error callback that reports each error to Crashlytics as a
 * recorded exception.
 */
package com.rallemex.rallemex.productdetail

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class CombinerErrorRecorder(
    private val crashlytics: FirebaseCrashlytics
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        crashlytics.recordException(error)
    }
}
