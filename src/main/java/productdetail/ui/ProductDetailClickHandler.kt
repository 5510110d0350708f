package productdetail.ui

import com.rallemex.rallemex.productdetail.ProductDetailFragment

/**
 * The button actions of the product page's same-day delivery dialog: kind 10 is same-day
 * delivery, kind 11 delivery by cargo. The product page as built keeps no delivery choice, so
 * neither kind has more to do than the button's own closing of the dialog.
 */
class ProductDetailClickHandler(val fragment: ProductDetailFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            10, 11 -> Unit
        }
    }
}
