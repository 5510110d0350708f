/*
 * Parcelable Moshi model of one active order item. It holds display text, flags that gate
 * messaging, cancel, refund and reserve actions, tokens, price and product detail.
 */
package app.order2

import android.os.Parcelable
import app.model6.OrderProductCancelReason
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Declared non-null: id, every Boolean flag, price, orderToken and product. Every other field is
 * nullable, including cancelReasons and walletTrackingData, so readers must handle null.
 */
@Parcelize
data class ActiveOrder(

    @Json(name = "id") val id: Int,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "statusText") val statusText: String?,
    @Json(name = "orderTrackingUrl") val orderTrackingUrl: String?,
    @Json(name = "canMessagingBranch") val canMessagingBranch: Boolean,
    @Json(name = "canCancelItem") val canCancelItem: Boolean,
    @Json(name = "isCanRefundItem") val isCanRefundItem: Boolean,
    @Json(name = "orderProductToken") val orderProductToken: String?,
    @Json(name = "cancelReasons") val cancelReasons: List<OrderProductCancelReason>?,
    @Json(name = "canReserveOrderItem") val canReserveOrderItem: Boolean,
    @Json(name = "customerToken") val customerToken: String?,
    @Json(name = "price") val price: PriceViewModel,
    @Json(name = "walletTrackingData") val walletTrackingData: WalletTrackingData?,
    @Json(name = "orderToken") val orderToken: String,
    @Json(name = "product") val product: OrderProductDetailView
) : Parcelable
