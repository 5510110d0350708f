/*
 * Models the kinds of rows an order list can hold as one sealed hierarchy, and each subclass
 * carries only the data its row needs. Because the class is sealed, the compiler can check that a
 * when over OrderListItem covers every subclass. Data-class rows compare by value, so two rows
 * with equal fields are equal.
 */
package app.model6

import com.rallemex.rallemex.network.model.ButtonAttributes
import com.rallemex.rallemex.network.model.ExtraItem
import com.rallemex.rallemex.network.model.ExtraStatus
import com.rallemex.rallemex.network.model.Personalize

sealed class OrderListItem {
    /**
     * Spacer and divider carry no data, so each is one shared object instance that compares by
     * identity.
     */
    object OrderSpacerItem : OrderListItem()

    object OrderDividerItem : OrderListItem()

    data class OrderInCompletedItem(val incompletedOrderMessage: String) : OrderListItem()

    data class OrderWarnInfoItem(val warningMessage: String) : OrderListItem()

    data class OrderStore(
        val storeName: String?,
        val deeplink: String?
    ) : OrderListItem()

    /**
     * Only reviewDeeplink has a default, so calls that leave it out still compile and get null.
     */
    data class OrderProduct(
        val orderItem: OrderItem,
        val fields: List<OrderDetailGridRow>?,
        val extraStatus: List<ExtraStatus>,
        val detailButtonAttr: OrderDetailGridRow?,
        val progressItemCurrentPos: Int,
        /** The deeplink the product row's third button opens (the review of this product). */
        val reviewDeeplink: String? = null
    ) : OrderListItem()

    data class OrderProductVideoCard(
        val orderItem: OrderItem,
        val arTime: Long
    ) : OrderListItem()

    data class OrderProductMessageCard(
        val message: String?,
        val cardName: String?
    ) : OrderListItem()

    data class OrderSummary(
        val orderDate: String?,
        val orderTotal: String?,
        val orderStatus: String?
    ) : OrderListItem()

    data class OrderDetailGridView(
        val title: String,
        val items: List<OrderDetailGridRow>
    ) : OrderListItem()

    data class OrderBannerItem(
        val bannerImageUrl: String?,
        val bannerLinkUrl: String?
    ) : OrderListItem()

    data class LoyaltyItem(val payload: LoyaltyBanner) : OrderListItem()

    data class OrderButtonItems(val buttonAttributesList: List<ButtonAttributes>) : OrderListItem()

    /**
     * showExtraItem defaults to false. The other four fields are nullable but have no default, so
     * every call must pass them, possibly as null.
     */
    data class OrderPersonalizeAndExtraItem(
        val personalize: Personalize?,
        val extraItems: List<ExtraItem>?,
        val extraItemCount: Int?,
        val extraItemTotalPrice: String?,
        val showExtraItem: Boolean = false
    ) : OrderListItem()
}
