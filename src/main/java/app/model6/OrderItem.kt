/*
 * Models one order item decoded by Moshi, where every field except id has a default value.
 * orderItemIdHashed and quantity default to non-null values, and the rest default to null. review
 * and isReviewExpanded are var, so code holding an item can change them in place. The two button
 * helpers split buttons by comparing each type with OrderItemButton.UPDATE's type, and toString
 * covers only the review-list fields.
 */
package app.model6

import com.rallemex.rallemex.network.model.ButtonAttributes
import com.rallemex.rallemex.network.model.ExtraItem
import com.rallemex.rallemex.network.model.ExtraStatus
import com.rallemex.rallemex.network.model.OrderItemButton
import com.rallemex.rallemex.network.model.Personalize
import com.squareup.moshi.Json

/**
 * One order item as the reviews list (id, dates, status, review) and the order detail (buttons,
 * delivery, invoice, receiver...) send it; each payload leaves the other's fields out.
 */
data class OrderItem(
    @Json(name = "id") val id: Int,
    @Json(name = "deliveryDate") val deliveryDate: String? = null,
    @Json(name = "orderItemStatus") val orderItemStatus: String? = null,
    @Json(name = "product") val product: Product2? = null,
    @Json(name = "review") var review: Review? = null,
    @Json(name = "customerIdHashed") val customerIdHashed: String? = null,
    @Json(name = "orderProductIdHashed") val orderProductIdHashed: String? = null,
    @Json(name = "formattedDeliveryDate") val formattedDeliveryDate: String? = null,
    @Json(name = "isReviewExpanded") var isReviewExpanded: Boolean? = null,
    @Json(name = "basicInfos") val basicInfos: List<LabelValue?>? = null,
    @Json(name = "buttons") val buttons: List<ButtonAttributes>? = null,
    @Json(name= "delivery") val delivery: Delivery? = null,
    @Json(name = "estimatedDeliveryDate") val estimatedDeliveryDate: String? = null,
    @Json(name = "extraItemCount") val extraItemCount: Int? = null,
    @Json(name = "extraItemTotalPrice") val extraItemTotalPrice: String? = null,
    @Json(name = "extraItems") val extraItems: List<ExtraItem>? = null,
    @Json(name = "extraStatuses") val extraStatuses: List<ExtraStatus>? = null,
    @Json(name = "statuesesList") val statuesesList: List<LabelValue?>? = null,
    @Json(name = "invoice") val invoice: Invoice? = null,
    @Json(name = "messageCard") val messageCard: MessageCard? = null,
    @Json(name = "orderItemIdHashed") val orderItemIdHashed: String = "",
    @Json(name = "personalize") val personalize: Personalize? = null,
    @Json(name = "progressBarItems") val progressBarItems: List<ProgressBarItem?>? = null,
    @Json(name = "receiver") val receiver: OrderItemReceiver? = null,
    @Json(name = "showExtraItems") val showExtraItems: Boolean? = null,
    @Json(name = "videoCard") val videoCard: VideoCard? = null,
    @Json(name="attributes") val attributes: AttrOrderItem? = null,
    @Json(name="quantity") val quantity: Int = 0
) {
    /** The reviews list's name for [id]. */
    val orderItemId: Int get() = id

    // Returns the first button whose type equals UPDATE's type, or null when no button matches or
    // buttons itself is null.
    fun findUpdateButton() = buttons?.find { it.type == OrderItemButton.UPDATE.type }
    // Complement of findUpdateButton: it keeps every button of any other type in its original
    // order, so one UPDATE button among two others yields just those two. It returns null, not an
    // empty list, when buttons is null.
    fun getButtonsWithoutUpdate() = buttons?.filter { it.type != OrderItemButton.UPDATE.type }

    // Prints only id through isReviewExpanded under the label MyReviewsOrderItem. Detail fields
    // such as buttons, delivery or receiver never appear, so two items that differ only there
    // print the same.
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
