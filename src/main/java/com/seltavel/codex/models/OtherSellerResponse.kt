/*
 * Holds the base buy-box item, the other buy-box offers and the seller questions, all null until
 * set inside the class, with value equality over those three fields.
 */
package com.seltavel.codex.models

class OtherSellerResponse {
    var buyboxBase: BuyBoxItem? = null
        private set
    var buyboxOthers: List<BuyBoxItem>? = null
        private set

    var sellerQuestions: SellerQuestionsModel? = null
        private set
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherSellerResponse) return false
        val o = other
        if (buyboxBase != o.buyboxBase) return false
        if (buyboxOthers != o.buyboxOthers) return false
        return sellerQuestions  == o.sellerQuestions
    }

    override fun hashCode(): Int {
        // Combines the fields in the same order as equals, multiplying by 31 at each step, with
        // every null adding 0, so equal objects give equal hashes.
        var result = buyboxBase?.hashCode() ?: 0
        result = 31 * result + (buyboxOthers?.hashCode() ?: 0)
        result = 31 * result + (sellerQuestions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OtherSellerResponse(buyboxBase=$buyboxBase, buyboxOthers=$buyboxOthers, sellerQuestions=$sellerQuestions)"
    }

}
