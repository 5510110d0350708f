/*
 * Sends the string to Crashlytics as the message of a non-fatal exception.
 */
package com.rallemex.corev2.extension

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun String.recordException() {
    FirebaseCrashlytics.getInstance().recordException(Throwable(toString()))
}
