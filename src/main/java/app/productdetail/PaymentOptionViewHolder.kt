/*
 * Holds one payment option image view and loads into it the URI string that each bind receives.
 */
package app.productdetail

import app.binding.OrderBannerBinding
import app.ui2.BaseViewHolder

class PaymentOptionViewHolder(val binding: OrderBannerBinding) :
    BaseViewHolder(
        binding.imageView,
        0
    ) {

    override fun bindItem(item: Any) {
        binding.imageView.loadUri(item as String)
    }
}
