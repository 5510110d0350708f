package app.model6

import com.rallemex.rallemex.network.model.ButtonAttributes
import com.rallemex.rallemex.network.model.ExtraItem
import com.rallemex.rallemex.network.model.ExtraStatus
import com.rallemex.rallemex.network.model.OrderItemButton
import com.rallemex.rallemex.network.model.Personalize
import com.squareup.moshi.Json

data class OrderItem(
    @Json(name = "basicInfos") val basicInfos: List<LabelValue?>?,
    @Json(name = "buttons") val buttons: List<ButtonAttributes>?,
    @Json(name= "delivery") val delivery: Delivery?,
    @Json(name = "estimatedDeliveryDate") val estimatedDeliveryDate: String?,
    @Json(name = "extraItemCount") val extraItemCount: Int?,
    @Json(name = "extraItemTotalPrice") val extraItemTotalPrice: String?,
    @Json(name = "extraItems") val extraItems: List<ExtraItem>?,
    @Json(name = "extraStatuses") val extraStatuses: List<ExtraStatus>?,
    @Json(name = "statuesesList") val statuesesList: List<LabelValue?>?,
    @Json(name = "id") val id: Int,
    @Json(name = "invoice") val invoice: Invoice?,
    @Json(name = "messageCard") val messageCard: MessageCard?,
    @Json(name = "orderItemIdHashed") val orderItemIdHashed: String,
    @Json(name = "personalize") val personalize: Personalize?,
    @Json(name = "product") val product: Product2?,
    @Json(name = "progressBarItems") val progressBarItems: List<ProgressBarItem?>?,
    @Json(name = "receiver") val receiver: OrderItemReceiver?,
    @Json(name = "showExtraItems") val showExtraItems: Boolean?,
    @Json(name = "videoCard") val videoCard: VideoCard?,
    @Json(name="attributes") val attributes: AttrOrderItem?,
    @Json(name="quantity") val quantity: Int
) {
    /**
     * Returns the first UPDATE-type button, or null when buttons is null or none match.
     */
    fun findUpdateButton() = buttons?.find { it.type == OrderItemButton.UPDATE.type }
    /**
     * Keeps every non-UPDATE button in order; null when buttons is null, empty when all are
     * UPDATE.
     */
    fun getButtonsWithoutUpdate() = buttons?.filter { it.type != OrderItemButton.UPDATE.type }
}
