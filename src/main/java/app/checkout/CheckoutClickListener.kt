package app.checkout

/** A checkout dialog button: [kind] 0 runs the caller's add-to-basket [action]. */
class CheckoutClickListener(val kind: Int, val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
