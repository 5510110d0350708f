/*
 * Restores the saved basket token from local storage into the checkout session store at startup,
 * with no other startup initializer needed first.
 */
package com.base.startup

import android.content.Context
import androidx.startup.Initializer
import app.checkout.SessionStore
import com.rallemex.data.local.LocalKeys as PreferenceKey
import filter.AppContainer
import tasks.CollectionUtils

class BasketInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initBasket(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    fun initBasket(context: Context) {
        // The shared component is cast to AppContainer; any other type throws ClassCastException
        // here and stops startup.
        val storage = (CollectionUtils.component() as AppContainer).localStorage
        // A stored token that is missing becomes an empty string.
        val basketKey = PreferenceKey.CS_BASKET_TOKEN.key
        val gatewayID = storage.getOrDefault(String::class, basketKey, "") as String
        SessionStore.basketToken = gatewayID
    }
}
