package observers

import app.model6.ShoppingCartViewModel

/**
 * Observes the cart the address form's receiver post returned: a cart without a verified
 * location runs [onCityEmpty], any other cart goes to [updateLocation]. [kind] is the form that
 * observes (23: the where-to-go form).
 */
class CitiesObserver(
    val kind: Int,
    val updateLocation: (Any?) -> Unit,
    val onCityEmpty: () -> Unit,
) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        val cart = p as ShoppingCartViewModel? ?: return
        if (cart.verifiedLocation == null) onCityEmpty() else updateLocation(cart)
    }
}
