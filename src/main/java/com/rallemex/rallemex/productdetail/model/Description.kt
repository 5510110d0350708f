/*
 * Description row keyed by the DESCRIPTION id.
 */
package com.rallemex.rallemex.productdetail.model

data class Description(
        val description: String,
        val limit: Int,
        val productId: Int,
        val showProductSafetyInfo: Boolean = false
) : BaseDetailModel(DetailIds.DESCRIPTION) {

    override fun isSameContent(newItem: BaseDetailModel) = when (javaClass) {
        // Only the text is compared, so a change to limit, productId or the safety flag alone
        // reads as unchanged content.
        newItem.javaClass -> description == (newItem as Description).description
        else -> false
    }
}
