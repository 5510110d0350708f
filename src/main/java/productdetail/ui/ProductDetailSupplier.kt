package productdetail.ui

/**
 * Runs when an add-to-cart attempt needs no message: the purchase goes on.
 */
fun interface ProductDetailSupplier {
    fun invoke()
}
