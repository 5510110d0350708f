/*
 * Turns a CustomerOrders response into an OrderDetail2ViewState for the order detail screen.
 * buildCouponItems flattens each branch into a store header followed by product rows, each with
 * its optional personalization, video and message cards and spacers. It then inserts summary,
 * payment and banner rows above these and appends delivery and payment grids and buttons below
 * them. map adds the hashed ids and popup flag. As a BasketProcessor, process casts its input and
 * delegates to map.
 */
package app.coupon.mapper

import android.graphics.Color
import app.model6.Attributes
import app.model6.CustomerOrders
import app.model6.LinkAttributes
import app.model6.OrderDetail2ViewState
import app.model6.OrderDetailGridRow
import app.model6.OrderListItem
import app.ui3.intOrZero
import app.ui3.orFalse
import basket.rx.BasketProcessor
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.Personalize

class CouponInputMapper(val appBehaviour: AppBehaviour) : BasketProcessor {

    private fun buildCouponItems(orders: CustomerOrders?): List<OrderListItem>? {
        // The result is null when orders, orderAlt or branchesList is null; a branch whose
        // orderItems is null is dropped.
        val orderItems = orders?.orderAlt?.branchesList?.mapIndexedNotNull { _, branch ->
            val productRows = branch.orderItems?.mapIndexed { index: Int, orderItem ->
                val itemList = mutableListOf<OrderListItem>()
                itemList += OrderListItem.OrderProduct(orderItem,
                        orderItem.basicInfos?.map { info -> OrderDetailGridRow(title = info?.label, text = info?.value, attributes = info?.attributes) },
                        orderItem.extraStatuses.orEmpty(), orderItem.findUpdateButton()?.let { updateButton ->
                    Attributes(uiLink = LinkAttributes(link = orderItem.delivery?.shipmentTrackingUrl.orEmpty(),
                            isOpenBrowser = orderItem.delivery?.openInBrowser.orFalse(),
                            isUnderLine = true,
                            isBold = false,
                            color = Color.parseColor("#3597EC")))
                            .let { OrderDetailGridRow(updateButton.text, "Görüntüle", attributes = it) }
                }, orderItem.progressBarItems?.run { indexOfLast { progressItem -> progressItem?.isActive == true } } ?: 0
                )

                // The combined item is added when either the extra items flag or the
                // personalization flag is set.
                if (orderItem.showExtraItems == true || orderItem.personalize?.isShow == true) {
                    itemList += OrderListItem.OrderPersonalizeAndExtraItem(Personalize(orderItem.personalize?.images, orderItem.personalize?.isShow == true, orderItem.personalize?.spotifyCodes, orderItem.personalize?.texts), orderItem.extraItems, orderItem.extraItemCount, orderItem.extraItemTotalPrice, orderItem.showExtraItems == true)
                }

                if (orderItem.videoCard?.show == true) {
                    itemList += OrderListItem.OrderProductVideoCard(orderItem, orders.arMessageTimeAndroidAlt.toLong())
                }

                orderItem.messageCard?.let {
                    if (it.isShow == true) {
                        itemList += OrderListItem.OrderProductMessageCard(it.message, it.name)
                    }
                }

                // Spacers separate products but do not follow the last one: three items get
                // spacers after indices 0 and 1.
                if (branch.orderItems?.size.intOrZero() > 0 && branch.orderItems?.lastIndex != index) {
                    itemList += OrderListItem.OrderSpacerItem
                }

                itemList
            }?.flatten()

            if (productRows == null) {
                null
            } else {
                val branchRows = mutableListOf<OrderListItem>()
                branchRows += productRows
                // The store header goes at index 0, so it sits above that branch's product rows.
                branchRows.add(0, OrderListItem.OrderStore(branch.name, branch.link))
                branchRows
            }
        }?.flatten() ?: return null

        // The following rows are inserted at index 0, so each one lands above those inserted
        // before it. Top to bottom the list ends as banners or divider, warning info, incomplete
        // payment, summary, loyalty, then the branch rows.
        val items = mutableListOf<OrderListItem>()
        items.addAll(orderItems)

        if (orders?.loyaltyBanner != null) {
            items.add(0, OrderListItem.LoyaltyItem(orders.loyaltyBanner))
        }

        orders?.orderAlt?.summary.let { summary ->
            if (summary?.component2() == true) {
                val subTotal = summary.component1()
                val totalAmount = summary.component5()
                val totalDiscount = summary.component4()
                items.add(0, OrderListItem.OrderSummary(subTotal, totalAmount, totalDiscount))
            }
        }

        orders?.orderAlt?.pay.let {
            if (it != null && it.isShow) {
                items.add(0, OrderListItem.OrderInCompletedItem(it.description))
            }
        }

        orders?.orderAlt?.pay?.let {
            val paymentInfo: String = appBehaviour.generalSettings.value?.settings?.paymentSecurityInfoText.orEmpty()
            // The warning needs both a shown payment block and non-empty security text from the
            // general settings.
            if (it.isShow && paymentInfo.isNotEmpty()) {
                items.add(0, OrderListItem.OrderWarnInfoItem(paymentInfo))
            }
        }

        if (!orders?.orderAlt?.bannersList.isNullOrEmpty()) {
            // Inserting each banner at index 0 reverses their order: [A, B] shows B above A.
            orders?.orderAlt?.bannersList?.forEach { banner ->
                items.add(0, OrderListItem.OrderBannerItem(banner.imagePath, banner.link))
            }
        } else {
            items.add(0, OrderListItem.OrderDividerItem)
        }

        // A receiver row is kept when its name or value is not blank. A non-flex receiver with
        // null items is dropped. A flex receiver always contributes its address row first. The
        // grid is added whenever receivers is non-null, even if it is empty.
        orders?.orderAlt?.receivers?.mapNotNull { receiver ->
            val rows = receiver.items?.let { itemList ->
                itemList.mapNotNull { row ->
                    when {
                        !row.name.isNullOrBlank() || !row.value.isNullOrBlank() -> OrderDetailGridRow(row.name, row.value, attributes = null)
                        else -> null
                    }
                }
            }
            when {
                // The flex address row comes before the receiver's own rows
                receiver.isFlex -> listOf(OrderDetailGridRow(null, receiver.flexAddressText, attributes = null, isFlex = true)).plus(rows.orEmpty())
                else -> rows
            }
        }
                ?.flatten()
                ?.let {
                    items.add(OrderListItem.OrderDetailGridView("Teslimat Bilgileri", it))
                }

        // The payment grid is added whenever paymentInfos is non-null, even if it is empty.
        orders?.orderAlt?.paymentInfos?.map { info ->
            OrderDetailGridRow(title = info.label, text = info.value, attributes = info.attributes)
        }?.let {
            items.add(OrderListItem.OrderDetailGridView("Ödeme Bilgileri", it))
        }

        orders?.orderAlt?.buttonsList?.let {
            items.add(OrderListItem.OrderButtonItems(it))
        }

        return items
    }



    /**
     * A null orderAlt makes the !! calls throw. The item list itself may be null.
     */
    fun map(input: CustomerOrders): OrderDetail2ViewState {
        val couponItems = buildCouponItems(input)
        return OrderDetail2ViewState(couponItems,
                input.orderAlt!!.orderIdHashed,
                input.orderAlt!!.customerIdHashedValue,
                input.orderAlt!!.sender,
                input.orderAlt!!.pay,
                input.orderAlt!!.idValue,
                input.isShowRateUsPopupAlt
        )
    }

    override fun process(input: Any?): Any? {
        // A null input or an input of another type throws at the cast.
        return (input as CustomerOrders)?.run(this::map)
    }
}
