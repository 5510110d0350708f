// Stand-in for the Facebook Android SDK's entry point (com.facebook.FacebookSdk); initialises
// nothing and sends nothing.
package com.facebook

import android.content.Context

object FacebookSdk {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun sdkInitialize(context: Context) {
        initialized = true
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized
}
