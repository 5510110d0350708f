package com.base.startup

import android.content.Context
import androidx.startup.Initializer
import com.base.BaseApplication
import unnamed.BasketSession
import com.rallemex.data.local.LocalKeys as PreferenceKey

class BasketInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initBasket(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    fun initBasket(context: Context) {
        val storage = BaseApplication.instance.preferenceStorage
        // An empty storage leaves the basket token unchanged. A stored token that is missing
        // becomes an empty string.
        if (!storage.isEmpty()) {
            val basketKey = PreferenceKey.CS_BASKET_TOKEN.key
            val gatewayID = storage.preferences.getString(basketKey, "") as String
            BasketSession.setToken(gatewayID)
        }
    }
}
