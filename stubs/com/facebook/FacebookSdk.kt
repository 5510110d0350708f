// Stand-in for the Facebook Android SDK's entry point (com.facebook.FacebookSdk); initialises
// nothing and sends nothing.
package com.facebook

import android.content.Context

object FacebookSdk {
    @Volatile
    private var initialized = false

    @Volatile
    private var applicationContext: Context? = null

    @JvmStatic
    fun sdkInitialize(context: Context) {
        applicationContext = context.applicationContext
        initialized = true
    }

    /** The context the SDK was initialised with. */
    @JvmStatic
    fun getApplicationContext(): Context = checkNotNull(applicationContext) { "The SDK has not been initialized." }

    @JvmStatic
    fun isInitialized(): Boolean = initialized
}
