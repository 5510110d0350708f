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

    /**
     * Returns null when there is no order or no branch list. Header rows are inserted at index 0,
     * so the last one inserted ends up on top. From top to bottom the order is: banners or
     * divider, warning, incomplete payment, summary, loyalty, store sections, then the delivery
     * grid, the payment grid and buttons.
     */
    private fun buildCouponItems(dy: CustomerOrders?): List<OrderListItem>? {
        // Each branch becomes a store header followed by its products. Branches with no item list
        // are dropped.
        val orderItems = dy?.orderAlt?.branchesList?.mapIndexedNotNull { _, ai ->
            val x = ai.orderItems?.mapIndexed { index: Int, iz ->
                val itemList = mutableListOf<OrderListItem>()
                itemList += OrderListItem.OrderProduct(iz,
                        iz.basicInfos?.map { gw -> OrderDetailGridRow(title = gw?.label, text = gw?.value, attributes = gw?.attributes) },
                        iz.extraStatuses.orEmpty(), iz.findUpdateButton()?.let { fv ->
                    Attributes(uiLink = LinkAttributes(link = iz.delivery?.shipmentTrackingUrl.orEmpty(),
                            isOpenBrowser = iz.delivery?.openInBrowser.orFalse(),
                            isUnderLine = true,
                            isBold = false,
                            color = Color.parseColor("#3597EC")))
                            .let { OrderDetailGridRow(fv.text, "Görüntüle", attributes = it) }
                }, iz.progressBarItems?.run { indexOfLast { oe -> oe?.isActive == true } } ?: 0
                )

                if (iz.showExtraItems == true || iz.personalize?.isShow == true) {
                    itemList += OrderListItem.OrderPersonalizeAndExtraItem(Personalize(iz.personalize?.images, iz.personalize?.isShow == true, iz.personalize?.spotifyCodes, iz.personalize?.texts), iz.extraItems, iz.extraItemCount, iz.extraItemTotalPrice, iz.showExtraItems == true)
                }

                if (iz.videoCard?.show == true) {
                    itemList += OrderListItem.OrderProductVideoCard(iz, dy.arMessageTimeAndroidAlt.toLong())
                }

                iz.messageCard?.let {
                    if (it.isShow == true) {
                        itemList += OrderListItem.OrderProductMessageCard(it.message, it.name)
                    }
                }

                // A spacer separates products within one store, and the last product gets none.
                if (ai.orderItems?.size.intOrZero() > 0 && ai.orderItems?.lastIndex != index) {
                    itemList += OrderListItem.OrderSpacerItem
                }

                itemList
            }?.flatten()

            if (x == null) {
                null
            } else {
                val l = mutableListOf<OrderListItem>()
                l += x
                l.add(0, OrderListItem.OrderStore(ai.name, ai.link))
                l
            }
        }?.flatten() ?: return null

        val l = mutableListOf<OrderListItem>()
        l.addAll(orderItems)

        if (dy?.loyaltyBanner != null) {
            l.add(0, OrderListItem.LoyaltyItem(dy.loyaltyBanner))
        }

        // The summary fields are read by position: component1 is the subtotal, component5 the
        // total and component4 the discount. The summary is shown only when component2 is true.
        dy?.orderAlt?.summary.let { q ->
            if (q?.component2() == true) {
                val subTotal = q.component1()
                val totalAmount = q.component5()
                val totalDiscount = q.component4()
                l.add(0, OrderListItem.OrderSummary(subTotal, totalAmount, totalDiscount))
            }
        }

        dy?.orderAlt?.pay.let {
            if (it != null && it.isShow) {
                l.add(0, OrderListItem.OrderInCompletedItem(it.description))
            }
        }

        // The security warning needs the payment row to be visible and a non-empty text in the
        // settings.
        dy?.orderAlt?.pay?.let {
            val paymentInfo: String = appBehaviour.generalSettings.value?.settings?.paymentSecurityInfoText.orEmpty()
            if (it.isShow && paymentInfo.isNotEmpty()) {
                l.add(0, OrderListItem.OrderWarnInfoItem(paymentInfo))
            }
        }

        // Banners are inserted at the top one at a time, so they show in reverse list order. The
        // divider appears only when there are no banners.
        if (!dy?.orderAlt?.bannersList.isNullOrEmpty()) {
            dy?.orderAlt?.bannersList?.forEach { banner ->
                l.add(0, OrderListItem.OrderBannerItem(banner.imagePath, banner.link))
            }
        } else {
            l.add(0, OrderListItem.OrderDividerItem)
        }

        dy?.orderAlt?.receivers?.mapNotNull { mf ->
            val l = mf.items?.let { itemList ->
                itemList.mapNotNull { ig ->
                    when {
                        // Rows where both name and value are blank are dropped.
                        !ig.name.isNullOrBlank() || !ig.value.isNullOrBlank() -> OrderDetailGridRow(ig.name, ig.value, attributes = null)
                        else -> null
                    }
                }
            }
            when {
                // The flex address row comes before the receiver's own rows
                mf.isFlex -> listOf(OrderDetailGridRow(null, mf.flexAddressText, attributes = null, isFlex = true)).plus(l.orEmpty())
                else -> l
            }
        }
                ?.flatten()
                ?.let {
                    l.add(OrderListItem.OrderDetailGridView("Teslimat Bilgileri", it))
                }

        dy?.orderAlt?.paymentInfos?.map { gw ->
            OrderDetailGridRow(title = gw.label, text = gw.value, attributes = gw.attributes)
        }?.let {
            l.add(OrderListItem.OrderDetailGridView("Ödeme Bilgileri", it))
        }

        dy?.orderAlt?.buttonsList?.let {
            l.add(OrderListItem.OrderButtonItems(it))
        }

        return l
    }



    /**
     * Throws when orderAlt is null. The item list itself may be null.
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
        // Throws for null input or for input of any other type.
        return (input as CustomerOrders)?.run(this::map)
    }
}
