package app.adapter

import app.model6.BuyBoxItem
import app.model6.SellerQuestionsModel
import com.rallemex.rallemex.productdetail.model.DetailIds

/**
 * The seller questions row of the product detail list: the seller's last question (if any) and
 * the buy box shown over it. productId, isAvailable and title are what the ask/add actions send.
 */
class QuestionAnswerData(
    val buyBox: BuyBoxItem?,
    val sellerQuestion: SellerQuestionsModel,
    val productId: Int,
    val isAvailable: Boolean,
    val title: String,
) : DetailItem(DetailIds.QUESTIONS_ANSWERS) {
    override fun areContentsTheSame(newItem: DetailItem): Boolean =
        newItem is QuestionAnswerData && buyBox == newItem.buyBox && sellerQuestion == newItem.sellerQuestion
}
