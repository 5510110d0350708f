/*
 * Detail-screen spec list for one product variant, whose content is compared through a derived
 * hash.
 */
package com.rallemex.rallemex.productdetail.model

import com.seltavel.codex.models.TechnicalModel

data class Specs(
    val productId: Int,
    val variantId: Int,
    val specs: List<TechnicalModel>,
    val limit: Int
) : BaseDetailModel(DetailIds.SPECS) {

    /**
     * The factors are multiplied, so a zero productId or variantId, or an empty spec list (fold
     * gives 0), makes the hash 0, and limit never enters it.
     */
    private fun newHashCode(): Int = productId * 31 * (variantId * 31) * (31 * specs.fold(0) { sum, current ->
        sum + current.hashCode() * 31
    })

    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        if (this::class != newItem::class)
            return false
        newItem as Specs
        return newHashCode() == newItem.newHashCode()
    }

    override fun isSameItem(newItem: BaseDetailModel): Boolean {
        // Every comparison reports a different item, so a new Specs row is never matched to an old
        // one.
        return false
    }
}
