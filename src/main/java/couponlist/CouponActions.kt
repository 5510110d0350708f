package couponlist

import com.rallemex.rallemex.network.model.CouponModel

/** Copy the coupon's code. */
class CopyCouponCode(val coupon: CouponModel)

/** Open the coupon with its code and minimum basket amount. */
class OpenCoupon(val code: String, val minAmount: String)
