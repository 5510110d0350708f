/*
 * Groups a base buy-box item, other sellers' buy-box items and seller questions, all nullable and
 * mapped by Moshi, and exposes each one through a renamed getter.
 */
package app.model6

import com.squareup.moshi.Json

data class OtherSellerResponse(
    @Json(name = "buyboxBase") val buyboxBase: BuyBoxItem?,
    @Json(name = "buyboxOthers") val buyboxOthers: List<BuyBoxItem>?,
    @Json(name = "sellerQuestions") val sellerQuestions: SellerQuestionsModel?,
) {
    val buybox: BuyBoxItem? get(){
        return buyboxBase
    }

    val otherSellers: List<BuyBoxItem>? get(){
        return buyboxOthers
    }

    val questions : SellerQuestionsModel? get(){
        return sellerQuestions

    }

}
