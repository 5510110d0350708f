/*
 * Holds the data for the product detail questions and answers section as a detail model tagged
 * QUESTIONS_ANSWERS.
 */
package com.rallemex.rallemex.productdetail.model

import com.seltavel.codex.models.BuyBoxItem
import com.seltavel.codex.models.SellerQuestionsModel

data class QuestionsAnswers(
    val buyBox: BuyBoxItem?,
    val model: SellerQuestionsModel,
    val productId: Int,
    val isActive: Boolean,
    val buttonText: String,
) : BaseDetailModel(detailId = DetailIds.QUESTIONS_ANSWERS) {
    /**
     * Returns true for any newItem, whatever it holds.
     */
    override fun isSameContent(newItem: BaseDetailModel) = true
}
