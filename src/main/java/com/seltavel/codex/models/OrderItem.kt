/*
 * Parcelable order item model whose private button list is split by type: one accessor picks out
 * the delivery-detail button, the other returns the rest.
 */
package com.seltavel.codex.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OrderItem (
    val basicInfos:List<LabelValue>?,
    private val buttons:List<ButtonAttributes>?,
    val delivery: Delivery?,
    val estimatedDeliveryDate: String?,
    val extraItemCount:Int?,
    val extraItemTotalPrice: String?,
    val extraItems: List<ExtraItem>?,
    val extraStatuses: List<ExtraStatus>?,
    val statuesesList:List<LabelValue>?,
    val id: Int,
    val invoice: Invoice?,
    val messageCard: MessageCard?,
    val orderItemIdHashed: String,
    val personalize: Personalize?,
    val product: Product?,
    val progressBarItems: List<ProgressBarItem>?,
    val receiver: OrderItemReceiver?,
    val showExtraItems: Boolean?,
    val videoCard: VideoCard?,
    val attributes: AttrOrderItem?,
    val quantity: Int
) : Parcelable {

    fun getDetailButton(): ButtonAttributes? {
        // Null when buttons is null or no type matches; only the first match is returned.
        return buttons?.firstOrNull {
            it.type == OrderItemButton.DELIVERY_DETAIL.type
        }
    }

    // All buttons except the delivery detail button
    fun getModifiedButtons(): List<ButtonAttributes>? {
        // A null buttons list gives null, not an empty list.
        return buttons?.filter {
            it.type != OrderItemButton.DELIVERY_DETAIL.type
        }
    }
}
