/*
 * Turns a bound receiver into a one-argument function that reports each Throwable passed to it
 * through Crashlytics recordException.
 */
package com.rallemex.rallemex.productdetail

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to FirebaseCrashlytics.recordException. */
internal class RegisterSelectionError10(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, FirebaseCrashlytics::class.java, "recordException", "recordException(Ljava/lang/Throwable;)V", 0),
    (Throwable) -> Any? {

    /**
     * The cast throws on every call when the receiver is null or another type.
     */
    override fun invoke(throwable: Throwable) {
        (receiver as FirebaseCrashlytics).recordException(throwable)
    }
}
