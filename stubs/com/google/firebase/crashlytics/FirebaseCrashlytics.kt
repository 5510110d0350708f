// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (crash reporting, not served by any registry); errors and messages go to the local log only; nothing is sent anywhere.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable) { Log.w(TAG, "recorded: $throwable", throwable) }
    fun log(message: String) { Log.i(TAG, message) }
    fun setUserId(identifier: String) {}
    fun setCustomKey(key: String, value: String) {}
    fun setCustomKey(key: String, value: Boolean) {}
    fun setCustomKey(key: String, value: Int) {}
    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {}

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()
        @JvmStatic fun getInstance(): FirebaseCrashlytics = instance
    }
}
