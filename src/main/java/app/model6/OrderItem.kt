package app.model6

import com.squareup.moshi.Json

data class OrderItem(@Json(name = "id") val orderItemId: Int, @Json(name = "deliveryDate") val deliveryDate: String, @Json(name = "orderItemStatus") val orderItemStatus: String, @Json(name = "product") val product: Product, @Json(name = "review") var review: Review?, @Json(name = "customerIdHashed") val customerIdHashed: String, @Json(name = "orderProductIdHashed") val orderProductIdHashed: String, @Json(name = "formattedDeliveryDate") val formattedDeliveryDate: String, @Json(name = "isReviewExpanded") var isReviewExpanded: Boolean? = null) {
    /**
     * Prints under the label MyReviewsOrderItem, with orderItemId shown as id.
     */
    public override fun toString(): String {
        val sb = StringBuilder("MyReviewsOrderItem(id=")
        sb.append(this.orderItemId)
        sb.append(", deliveryDate=")
        sb.append(this.deliveryDate)
        sb.append(", orderItemStatus=")
        sb.append(this.orderItemStatus)
        sb.append(", product=")
        sb.append(this.product)
        sb.append(", review=")
        sb.append(this.review)
        sb.append(", customerIdHashed=")
        sb.append(this.customerIdHashed)
        sb.append(", orderProductIdHashed=")
        sb.append(this.orderProductIdHashed)
        sb.append(", formattedDeliveryDate=")
        sb.append(this.formattedDeliveryDate)
        sb.append(", isReviewExpanded=")
        sb.append(this.isReviewExpanded)
        sb.append(")")
        return sb.toString()
    }
}
