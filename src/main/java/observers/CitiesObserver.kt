package observers

import app.model6.ShoppingCartViewModel

/**
 * Observes the cart the address form's receiver post returned: a cart with a verified location
 * goes to [updateLocation]; then, with or without one, [onCityEmpty] runs the form's step after the
 * post (the sheet's refresh and close, WhereToGoSingleSheetAction 1). [kind] is the form that
 * observes (23: the where-to-go form).
 */
class CitiesObserver(
    val kind: Int,
    val updateLocation: (Any?) -> Unit,
    val onCityEmpty: () -> Unit,
) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        val cart = p as ShoppingCartViewModel? ?: return
        if (cart.verifiedLocation != null) updateLocation(cart)
        onCityEmpty()
    }
}
