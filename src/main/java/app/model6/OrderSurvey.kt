/*
 * Survey data for one ordered product as Moshi maps it from JSON; every field is nullable, so
 * callers must handle null from each of the renamed getters below.
 */
package app.model6

import com.squareup.moshi.Json

data class OrderSurvey(
    @Json(name = "commentMaxCharacterCount") val commentMaxCharacterCount: Int?,
    @Json(name = "deliverySurvey") val deliverySurvey: app.model6.OrderDeliverySurvey?,
    @Json(name = "customerVerify") val customerVerify: CustomerVerify?,
    @Json(name = "isAnonymous") val isAnonymous: Boolean?,
    @Json(name = "productName") val productName: String?,
    @Json(name = "productImageUrl") val productImageUrl: String?,
    @Json(name = "orderProductId") val orderProductId: Int?,
    @Json(name = "orderCodeType") val orderCodeType: Int?,
    @Json(name = "placeHolderText") val placeHolderText: String?
) {
    /**
     * Expression-bodied getters read the constructor property on each access, so they stay in step
     * with what copy, equals and toString use.
     */
    val name : String?  get() = productName
    val imageUrl : String? get() = productImageUrl
    val productId : Int? get() = orderProductId
    val codeType : Int? get() = orderCodeType
    val anonymous : Boolean? get() = isAnonymous
    val customerVerification: CustomerVerify? get() = customerVerify
    val survey : app.model6.OrderDeliverySurvey? get() = deliverySurvey
    val placeholder : String? get() = placeHolderText
    /**
     * This limit is a nullable Int, while SurveyItem.Answer requires a non-null
     * commentMaxCharacterCount, so a null here must be replaced before an Answer can be built.
     */
    val maxCommentLength : Int? get() = commentMaxCharacterCount

}
