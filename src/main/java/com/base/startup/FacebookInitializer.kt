/*
 * Starts the Facebook SDK at app startup with the context App Startup passes, needing no other
 * initializer first.
 */
package com.base.startup

import android.content.Context
import androidx.startup.Initializer
import com.facebook.FacebookSdk

class FacebookInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initFacebook(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    fun initFacebook(context: Context) {
        FacebookSdk.sdkInitialize(context)
    }
}
