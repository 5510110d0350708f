/*
 * Payment images row whose contents match when the two image lists are equal element by element.
 */
package app.adapter

import com.rallemex.rallemex.productdetail.model.DetailIds

data class PaymentOptions(val images: List<*>) :
    DetailItem(DetailIds.PAYMENT_OPTIONS) {

    override fun areContentsTheSame(newItem: DetailItem) =
        images == (newItem as PaymentOptions).images
}
