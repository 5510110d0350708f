package api

import app.model6.ShoppingCartViewModel

/**
 * Keeps the cart a checkout call answered with: the bridge stores it and publishes it, without
 * asking the listeners to reload it (the answer is the fresh cart).
 */
object AddressCacheHelper {

    @JvmStatic
    fun cacheCart(localDataBridge: LocalDataBridge, cart: ShoppingCartViewModel) {
        localDataBridge.updateCart(cart, false)
    }

    @JvmStatic
    fun save(localDataBridge: LocalDataBridge, cart: ShoppingCartViewModel) = cacheCart(localDataBridge, cart)
}
