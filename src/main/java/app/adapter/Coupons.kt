/*
 * Coupon row whose contents never compare equal, so each check reports a change.
 */
package app.adapter

import com.rallemex.rallemex.productdetail.model.DetailIds

data class Coupons(val coupons: List<*>) :
    DetailItem(DetailIds.COUPONS) {

    override fun areContentsTheSame(newItem: DetailItem): Boolean {
        return false
    }
}
