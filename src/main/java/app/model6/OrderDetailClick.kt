/*
 * A closed set of click events for the order detail screen, each carrying only the values its
 * handler needs. Because the class is sealed, a `when` over it can cover every case without an
 * else branch.
 */
package app.model6

import com.rallemex.rallemex.network.model.ButtonAttributes
import com.rallemex.rallemex.network.model.ExtraItem
import com.rallemex.rallemex.network.model.Personalize

sealed class OrderDetailClick {
    /**
     * The button list is nullable, so handlers must allow for a missing list as well as an empty
     * one.
     */
    data class OrderItemAnotherButtonClick(val buttonAttributesList: List<ButtonAttributes>?, val orderItem: OrderItem2) : OrderDetailClick()
    data class OrderItemButtonClick(val type: Int?, val orderItem: OrderItem2) : OrderDetailClick()
    data class OrderButtonClick(val type: Int?) : OrderDetailClick()
    data class ProductItemClick(val link: String?) : OrderDetailClick()
    data class StoreClick(val deeplink: String?) : OrderDetailClick()
    data class ExtraItemClick(val extraItems: List<ExtraItem>?, val personalize: Personalize?) : OrderDetailClick()
    data class OrderPersonalizeItemClick(val personalize: Personalize?) : OrderDetailClick()
    data class BannerItemCLick(val link: String) : OrderDetailClick()
    /**
     * The Long time value travels with the item it belongs to, so the handler gets both in one
     * event.
     */
    data class OrderVideoCardClick(val orderItem: OrderItem2, val arTime: Long) : OrderDetailClick()
    /**
     * A singleton with no payload, so every instance is the same object and compares equal to
     * itself.
     */
    object NoDataClick: OrderDetailClick()
}
