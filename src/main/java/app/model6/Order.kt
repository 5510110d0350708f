/*
 * Order data parsed by Moshi, each property filled from the JSON key named in its @Json
 * annotation. Only banners is a var, so it can be replaced after parsing while the rest stay
 * fixed. The two hashed ids are the only non-null types. The trailing accessors hold no state of
 * their own and read the matching property on each call, so a new banners value shows up through
 * bannersList.
 */
package app.model6

import app.order2.Banner2
import com.rallemex.rallemex.network.model.ButtonAttributes
import com.squareup.moshi.Json

/**
 * As a data class, equals, hashCode and copy cover the sixteen constructor properties but not the
 * accessors below.
 */
data class Order(

    @Json(name = "banners")
    var banners: List<Banner2>?,

    @Json(name = "branches")
    val branches: List<Branches>?,

    @Json(name = "buttons")
    val buttons: List<ButtonAttributes>?,

    @Json(name = "customerIdHashed")
    val customerIdHashed: String,

    @Json(name = "formattedOrderDate")
    val formattedOrderDate: String?,

    @Json(name = "id")
    val id: Int?,

    @Json(name = "orderDate")
    val orderDate: String?,

    @Json(name = "orderIdHashed")
    val orderIdHashed: String,

    @Json(name = "orderItemsStatusText")
    val orderItemsStatusText: String?,

    @Json(name = "paymentInfos")
    val paymentInfos: List<LabelValue>?,

    @Json(name = "receivers")
    val receivers: List<ReceiverFlexModel>?,

    @Json(name = "totalPrice")
    val totalPrice: String?,

    @Json(name = "summary")
    val summary: OrderSummary?,

    @Json(name = "sender")
    val sender: Sender?,

    @Json(name = "pay")
    val pay: PayOption?,

    @Json(name = "availableReminderItem")
    val availableReminderItem: AvailableReminderItem?,
) {
    // Accessors under the names the order detail mappers read.
    val bannersList: List<Banner2>? get() = banners
    val branchesList: List<Branches>? get() = branches
    val buttonsList: List<ButtonAttributes>? get() = buttons
    /**
     * Never null, because customerIdHashed is declared non-null.
     */
    val customerIdHashedValue: String get() = customerIdHashed
    /**
     * May be null, as id itself is nullable.
     */
    val idValue: Int? get() = id
}
