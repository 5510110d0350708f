package app.basket

/**
 * The basket rows' callbacks: every click of a cart item (remove, quantity, link) goes to the
 * adapter's [onClick]; [onClose] is the same callback under the name the close button uses.
 */
class BasketCallbacks(val onClick: (BasketClickEvent) -> Unit) {
    val onClose: (BasketClickEvent) -> Unit get() = onClick
}
