package productdetail.ui

/**
 * Receives the outcome of an add-to-cart attempt on the product detail screen: a [DetailError]
 * (variant missing, not available, cargo popup) or the text to show.
 */
fun interface ProductDetailLambda {
    fun invoke(result: Any)
}
