/*
 * Payment options row of image strings, keyed by PAYMENT_OPTIONS.
 */
package com.rallemex.rallemex.productdetail.model

data class PaymentOptions(
        val images: List<String>
) : BaseDetailModel(DetailIds.PAYMENT_OPTIONS) {

    /**
     * newItem must be a PaymentOptions; the image lists match element by element in order.
     */
    override fun isSameContent(newItem: BaseDetailModel) = images == (newItem as PaymentOptions).images
}
