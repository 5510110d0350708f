package app.footer

/**
 * What the checkout footer shows for the session's cart: its entries, the total price text, whether
 * the progress bar shows and its progress, and the message under it.
 */
data class CheckoutFooterInfo(
    val products: List<*>,
    val totalPrice: String,
    val isProgressBarVisible: Boolean,
    val progress: Double,
    val message: String
)
