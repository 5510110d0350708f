/*
 * Description row whose contents compare only the text, so a changed limit, productId or
 * showProductSafetyInfo alone reads as unchanged.
 */
package app.adapter

import com.rallemex.rallemex.productdetail.model.DetailIds

data class Description(
    val description: String,
    val limit: Int,
    val productId: Int,
    val showProductSafetyInfo: Boolean
) : DetailItem(DetailIds.DESCRIPTION) {

    override fun areContentsTheSame(newItem: DetailItem): Boolean {
        return newItem::class == Description::class && description == (newItem as Description).description
    }
}
