/*
 * Builds the order detail screen as one flat list of adapter rows from a customer order model.
 * getCustomerModelAdapterList first expands each branch into a store header followed by its items'
 * rows. It then inserts rows at index 0 above that block, so later insertions appear higher, and
 * appends grids and buttons below it. mapTo passes the list to the view state along with order
 * identifiers, sender, payment state and the rate-us flag.
 */
package com.rallemex.rallemex.network.mapper.orderdetail

import android.graphics.Color
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.mapper.Mapper
import com.rallemex.rallemex.network.model.OrderDetail2ViewState
import com.rallemex.corev2.extension.getOrFalse
import com.rallemex.corev2.extension.getOrZero
import com.rallemex.corev2.extension.isTrue
import com.seltavel.codex.models.Attributes
import com.seltavel.codex.models.CustomersOrdersModel
import com.seltavel.codex.models.LinkAttributes
import com.seltavel.codex.models.OrderDetailAdapterViewType
import com.seltavel.codex.models.OrderDetailGridRow
import com.seltavel.codex.models.Personalize

class OrderDetail2ViewStateMapper(private val appBehaviour: AppBehaviour) :
    Mapper<CustomersOrdersModel, OrderDetail2ViewState> {

    private fun getCustomerModelAdapterList(customersOrdersModel: CustomersOrdersModel?): MutableList<OrderDetailAdapterViewType>? {
        // A missing model, order or branch list makes the whole result null rather than an empty
        // list.
        val order = customersOrdersModel?.order ?: return null
        val branches = order.branches ?: return null
        // Branches whose orderItems is null are dropped by mapNotNull, so they get neither items
        // nor a store header. A branch with an empty item list still gets its OrderStore row.
        return branches.mapNotNull { branche ->
            branche.orderItems?.mapIndexed { index, item ->
                buildList<OrderDetailAdapterViewType> {
                    // Each item contributes one OrderProduct first, then its optional rows in
                    // order: extras/personalize, video card, message card, separator.
                    // orderProgressPosition is the index of the last active progress item, so
                    // [active, active, inactive] gives 1. indexOfLast yields -1 when none is
                    // active, and the 0 fallback applies only when progressBarItems is null.
                    add(
                        OrderDetailAdapterViewType.OrderProduct(
                            orderItem = item,
                            orderDetailGridRowList = item.basicInfos?.map {
                                OrderDetailGridRow(
                                    key = it.label,
                                    value = it.value,
                                    attributes = it.attributes
                                )
                            },
                            orderItemStatusList = item.extraStatuses.orEmpty(),
                            detailButtonItem = item.detailButton?.let {
                                // The detail button row pairs the button text with a fixed label
                                // and links to the delivery's tracking URL. When delivery or its
                                // fields are absent, the link is empty and shouldRedirectToBrowser
                                // is false.
                                OrderDetailGridRow(
                                    key = it.text,
                                    value = "Görüntüle",
                                    attributes = Attributes(
                                        linkAttributes = LinkAttributes(
                                            shouldUnderline = true,
                                            linkColor = Color.parseColor("#3597EC"),
                                            shouldRedirectToBrowser = item.delivery?.openInBrowser.getOrFalse(),
                                            link = item.delivery?.shipmentTrackingUrl.orEmpty()
                                        )
                                    )
                                )
                            },
                            orderProgressPosition = item.progressBarItems?.indexOfLast { it.isActive }
                                ?: 0
                        )
                    ) // Shows OrderProduct item row on RecyclerView
                    // Shown when either extras or personalization is enabled. The Personalize copy
                    // keeps null fields null but turns a missing isShow into false.
                    if (item.showExtraItems.isTrue() || item.personalize?.isShow.isTrue()) {
                        add(
                            OrderDetailAdapterViewType.OrderPersonalizeAndExtraItem(
                                Personalize(
                                    spotifyCodes = item.personalize?.spotifyCodes,
                                    images = item.personalize?.images,
                                    texts = item.personalize?.texts,
                                    isShow = item.personalize?.isShow ?: false,
                                ),
                                extraItems = item.extraItems,
                                extraItemCount = item.extraItemCount,
                                extraItemTotalPrice = item.extraItemTotalPrice,
                                showExtraItems = item.showExtraItems.isTrue()
                            )
                        ) // Shows OrderPersonalizeAndExtraItem item row on RecyclerView
                    }

                    // Video and message cards need isShow to be exactly true; a null card or a
                    // null flag skips them.
                    if (item.videoCard?.isShow == true) {
                        add(
                            OrderDetailAdapterViewType.OrderProductVideoCard(item)
                        )
                    }

                    if (item.messageCard?.isShow == true) {
                        add(
                            OrderDetailAdapterViewType.OrderProductMessageCard(
                                message = item.messageCard?.message,
                                senderName = item.messageCard?.name
                            )
                        )
                    }

                    // Separates items of the same seller: with three items, lines follow items 0
                    // and 1 but not the last one, index 2.
                    if (branche.orderItems?.size.getOrZero() > 0 && index != branche.orderItems?.lastIndex) {
                        add(
                            OrderDetailAdapterViewType.OrderSameSellerMoreProductLine,
                        ) // Shows OrderSameSellerMoreProductLine item row on RecyclerView
                    }

                }
            }
                ?.flatten()
                ?.toMutableList()
                ?.apply {
                    // The store header goes in front of its branch's rows after they are
                    // flattened.
                    add(index = 0, OrderDetailAdapterViewType.OrderStore(branche.name, branche.link))
                } // Shows OrderStore item row on RecyclerView
        }.flatten().toMutableList()
            .apply {
                // Each index-0 insertion below pushes earlier ones down. The final top order is
                // banners (or OrderSpace), payment warning, incomplete-payment item, summary, then
                // the branch rows.
                order.summary?.takeIf { it.isShow == true }?.let {
                    add(
                        index = 0,
                        OrderDetailAdapterViewType.OrderSummary(
                            orderDate = it.formattedOrderDate,
                            totalPrice = it.totalPrice,
                            orderDescription = it.orderItemsStatusText
                        )
                    ) // Shows OrderDetailAdapterViewType.OrderSummary item row on RecyclerView
                }
                order.pay?.takeIf { it.isShow }?.let {
                    add(
                        index = 0,
                        OrderDetailAdapterViewType.OrderInCompletedItem(it.description)
                    ) // Shows OrderInCompletedItem item row on RecyclerView
                }

                // The warning needs both pay.isShow and non-empty settings text. It sits above the
                // incomplete-payment item because it is inserted later.
                order.pay?.let {
                    val settings = appBehaviour.generalSettings.i()?.settings?.paymentSecurityInfoText.orEmpty()
                    if (it.isShow && settings.isNotEmpty()) {
                        add(
                            index = 0,
                            OrderDetailAdapterViewType.OrderWarnInfoItem(settings) // Shows OrderWarnInfoItem item row on RecyclerView
                        )
                    }
                }

                // Banners inserted one by one at index 0 end up reversed, so [A, B] shows B above
                // A. OrderSpace is added only when banners is null or empty, because the forEach
                // result is non-null otherwise.
                order.banners.takeIf { !it.isNullOrEmpty() }?.let { banners ->
                    banners?.forEach {
                        add(
                            index = 0,
                            OrderDetailAdapterViewType.OrderBannerItem(bannerImage = it.imagePath,redirectLink = it.link,)
                        ) // Shows OrderBannerItem item row on RecyclerView
                    }
                } ?: add(
                    index = 0,
                    OrderDetailAdapterViewType.OrderSpace
                ) // Shows OrderSpace item row on RecyclerView

                // Rows from all receivers are merged into one delivery grid, appended whenever
                // receivers is non-null, even if no rows survive.
                order.receivers?.map {
                    buildList {
                        // An entry is dropped only when both its name and its value are null or
                        // blank; one filled side keeps it.
                        it.items?.mapNotNull { entry ->
                            if (entry.name.isNullOrBlank() && entry.value.isNullOrBlank()) {
                                null
                            } else {
                                OrderDetailGridRow(
                                    key = entry.name,
                                    value = entry.value,
                                    attributes = null
                                )
                            }
                        }?.let { addAll(it) }
                        // Flex receivers get one extra keyless row holding flexAddressText,
                        // flagged isFlexAddress.
                        if (it.isFlex) {
                            add(
                                OrderDetailGridRow(
                                    key = null,
                                    value = it.flexAddressText,
                                    attributes = null,
                                    isFlexAddress = true
                                )
                            )
                        }
                    }
                }
                    ?.flatten()
                    ?.let { add(
                        OrderDetailAdapterViewType.OrderDetailGridView(
                            titleText = "Teslimat Bilgileri",
                            orderDetailGridRowList = it
                        )
                    ) } // Shows OrderDetailAdapterViewType.OrderDetailGridView for "Teslimat Bilgileri" item row on RecyclerView

                // Each payment info becomes a row. The payment grid and then the buttons are
                // appended after the delivery grid, so they close the list.
                order.paymentInfos?.mapNotNull {
                    OrderDetailGridRow(
                        key = it.label,
                        value = it.value,
                        attributes = it.attributes
                    )
                }
                    ?.let {
                        add(
                            OrderDetailAdapterViewType.OrderDetailGridView(
                                titleText = "Ödeme Bilgileri",
                                orderDetailGridRowList = it
                            )
                        )
                    } // Shows OrderDetailAdapterViewType.OrderDetailGridView for "Ödeme Bilgileri" item row on RecyclerView

                order.buttons?.let {
                    add(OrderDetailAdapterViewType.OrderButtonItems(it)) // Shows OrderButtonItems item row on RecyclerView
                }
            }
    }

    /**
     * Only the first argument comes from the row builder; the rest are copied from the order and
     * the model.
     */
    override fun mapTo(input: CustomersOrdersModel): OrderDetail2ViewState {
        return OrderDetail2ViewState(
            getCustomerModelAdapterList(input),
            input.order.orderIdHashed,
            input.order.customerIdHashed,
            input.order.sender,
            input.order.pay,
            input.order.id,
            input.showRateUsPopup
        )
    }
}
