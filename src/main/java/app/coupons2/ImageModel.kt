package app.coupons2

/**
 * The banner row at the top of the coupons list, showing the image at url.
 */
data class ImageModel(val url: String) : CouponListItem()
