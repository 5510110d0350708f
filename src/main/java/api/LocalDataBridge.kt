package api

import app.model6.AccountInfoModel
import app.model6.ShoppingCartViewModel

/**
 * Where the use cases leave what the backend answered about the session: the signed-in account,
 * the session token, the cart and the favourite codes. The app's implementation keeps them in
 * local storage and publishes them on AppBehaviour.
 */
interface LocalDataBridge {

    /** Forgets the session: token, cart and account-bound flags. */
    fun logout()

    /** Clears the locally kept session data, as logout does. */
    fun clear() = logout()

    fun saveAccount(account: AccountInfoModel)

    /** Stores the cart the backend answered with; [refresh] asks listeners to reload. */
    fun updateCart(cart: ShoppingCartViewModel, refresh: Boolean)

    /** Stores the cart answered after a discount was taken off. */
    fun clearDiscount(cart: ShoppingCartViewModel) = updateCart(cart, false)


    fun updateFavoriteCodes(codes: List<String>)

    fun saveToken(token: String)
}
