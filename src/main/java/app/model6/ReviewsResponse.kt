/*
 * Holds one page of the reviews list as Moshi decodes it: the order items, whether this page is
 * the last, a no-data model with a flag for showing it, and shared button attributes. All five
 * fields are non-null, and toString prints each one under the label MyReviewsResponseModel.
 */
package app.model6

import com.squareup.moshi.Json

data class ReviewsResponse(@Json(name = "orderItems") val orderItems: List<OrderItem>, @Json(name = "isLastPage") val isLastPage: Boolean, @Json(name = "noDataModel") val noDataModel: MyReviewsNoDataModel, @Json(name = "buttonAttributes") val buttonAttributes: MyReviewsButtonAttributes, @Json(name = "showNoDataModel") val showNoDataModel: Boolean) {
    public override fun toString(): String {
        val sb = StringBuilder("MyReviewsResponseModel(orderItems=")
        sb.append(this.orderItems)
        sb.append(", isLastPage=")
        sb.append(this.isLastPage)
        sb.append(", noDataModel=")
        sb.append(this.noDataModel)
        sb.append(", buttonAttributes=")
        sb.append(this.buttonAttributes)
        sb.append(", showNoDataModel=")
        sb.append(this.showNoDataModel)
        sb.append(")")
        return sb.toString()
    }
}
