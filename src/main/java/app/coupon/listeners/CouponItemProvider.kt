package app.coupon.listeners

import app.alerter.LegalPermissionUtils
import com.rallemex.corev2.widget.NetworkImageView
import com.rallemex.rallemex.network.model.CouponModel

/**
 * The image loader a coupon list (CouponListAdapter) is built with: a product-based coupon shows
 * its first product's image behind the legal-permission gate, any other coupon its display image.
 */
open class CouponItemProvider {

    open fun loadImage(image: NetworkImageView, coupon: CouponModel) {
        val product = coupon.productList?.firstOrNull()
        if (coupon.isProductBased()) {
            if (product != null) {
                with(LegalPermissionUtils) { image.applyCouponImage(product) }
            }
        } else {
            image.loadUri(coupon.getDisplayImage())
        }
    }
}
