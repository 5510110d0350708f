/*
 * Sellers row whose contents never compare equal to any item.
 */
package app.adapter

import com.rallemex.rallemex.productdetail.model.DetailIds

data class OtherSellers(val sellers: List<*>) :
    DetailItem(DetailIds.OTHER_SELLERS) {

    override fun areContentsTheSame(newItem: DetailItem): Boolean {
        return false
    }
}
