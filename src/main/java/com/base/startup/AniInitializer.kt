/*
 * Runs at app startup through AndroidX Startup. It initializes Ani, then reads the stored customer
 * identifier from the app container's local storage and passes it on, so the SDK is already set up
 * when it receives the identifier.
 */
package com.base.startup

import android.content.Context
import androidx.startup.Initializer
import com.rallemex.data.local.LocalKeys as PreferenceKey
import com.seltavel.ani.Ani
import filter.AppContainer
import tasks.CollectionUtils

/**
 * Initializes the Ani SDK and passes it the customer identifier stored in local storage.
 */
class AniInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Ani.init(context, "YOUR_ANI_APP_KEY", Ani.EndPoint.Production, Ani.LogLevel.None)
        // Falls back to an empty string when nothing is stored under that key.
        val customerIdentifier = (CollectionUtils.component() as AppContainer).localStorage
            .getOrDefault(String::class, PreferenceKey.CUSTOMER_IDENTIFIER.key, "") as String
        Ani.setCustomerIdentifier(customerIdentifier)
    }

    /**
     * No other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()
}
