package pdpactions

/** What the product page's view model is asked to do. */
sealed class ProductDetailAction {
    /** The user picked the delivery type [typeId]. */
    data class SelectDeliveryType(val typeId: Int) : ProductDetailAction()
}
