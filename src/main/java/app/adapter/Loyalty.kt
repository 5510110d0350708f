/*
 * Loyalty row whose areItemsTheSame always returns false, while its content check compares the
 * whole LoyaltyResponse with ==.
 */
package app.adapter

import app.model6.LoyaltyResponse
import com.rallemex.rallemex.productdetail.model.DetailIds

data class Loyalty(val item: LoyaltyResponse) : DetailItem(DetailIds.LOYALTY) {

    override fun areItemsTheSame(newItem: DetailItem): Boolean {
        return false
    }

    override fun areContentsTheSame(newItem: DetailItem): Boolean {
        return newItem::class == Loyalty::class && item == (newItem as Loyalty).item
    }
}
