package app.factory

import android.text.SpannableString
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.widget.OrderBasicInfoState
import app.binding.OrderItemBinding
import app.gallery.decoration.TopSpacingDecoration
import dimension.dp
import app.ui3.intOrZero
import extensions.setClickAndDisable
import app.ui3.setupWithDecorators
import app.model6.OrderDetailClick
import app.model6.OrderListItem
import app.ui2.BindingViewHolder
import spannables.createClickableSpannable
import spans.applyCustomSpan
import spans.setLinkMovementHandler
import texts.htmlToText

class OrderDetailViewHolder(
    private val listener: OrderAdapter,
    private val binding: OrderItemBinding
) :
    BindingViewHolder(binding) {

    private val alertAdapter by lazy { AlertAdapter() }

    /**
     * The alert list is configured once per holder with 8dp spacing. Each bind only replaces its
     * items.
     */
    init {
        val layoutManager = lazy { LinearLayoutManager(itemView.context) }

        binding.content.setupWithDecorators(
            alertAdapter,
            layoutManager.value,
            listOf(TopSpacingDecoration(dp(8), true))
        )
    }

    override fun bindItem(item: Any) {
        item as OrderListItem.OrderProduct

        val productButton2 = item.detailButtonAttr
        val alerts = item.extraStatus

        with(binding) {
            with(item) {
                progressBar.apply {
                    val progressItems = orderItem.progressBarItems
                    // Null progress items hide the bar entirely. Otherwise the steps are shown
                    // with progressItemCurrentPos as the current position.
                    if (progressItems != null) {
                        showSteps(progressItemCurrentPos, progressItems)
                        visibility = View.VISIBLE
                    } else
                        visibility = View.GONE
                }

                productInfoView.apply {
                    val clickableSpan = createClickableSpannable(dp(8)) {
                        append(orderItem.orderId.toString())
                    }

                    // Locates the order id inside the built span so only that range is marked. For
                    // example, an id of 12345 found at index 0 gives IntRange(0, 5).
                    val startIndex = clickableSpan.indexOf(orderItem.orderId.toString())
                    val endIndex = startIndex + orderItem.orderId.toString().length

                    setState(OrderBasicInfoState(
                        storeName = orderItem.product?.nameAlias2.orEmpty(),
                        imageUrl = orderItem.product?.imagePathAlias.orEmpty(),
                        orderNumberSpan = clickableSpan,
                        textSpan = IntRange(startIndex, endIndex)
                    ))
                }

                // Alert Section
                content.apply {
                    // The alert list is hidden when extraStatus is empty. setItems still runs, so
                    // alerts from an earlier bind are cleared.
                    isVisible = alerts.isNotEmpty()
                }
                alertAdapter.setItems(alerts.map {
                    AlertModel(
                        text = it.statusInfoTextValue.orEmpty(),
                        type = it.alertType,
                        details = it.toListItems()
                    )
                })

                productInfoView.setOnProductClick {
                    listener.onClick(OrderDetailClick.OrderItemClick(orderItem))
                }

                // Product Related Extra Button
                productButton2?.let {
                    // The plain title is set first. The span below is applied to a copy of this
                    // text, which then replaces it.
                    titleText.text = "${it.title}${htmlToText(": Görüntüle")}"

                    it.attributes?.uiLinkValue?.let { uiLink ->
                        val linkText = SpannableString.valueOf(titleText.text)
                        linkText.applyCustomSpan(
                            start = uiLink.linkValue,
                            end = it.text.orEmpty(),
                            isUnderline = uiLink.isUnderLineValue,
                            color = uiLink.colorValue,
                            isBold = uiLink.isBoldValue
                        )
                        titleText.text = linkText

                        titleText.setLinkMovementHandler {
                            listener.onClick(OrderDetailClick.OrderDeepLinkClick(
                                deepLink = uiLink.deeplinkValue.orEmpty()
                            ))
                        }
                    }
                }

                // Without a detail button the title is hidden, and any text from an earlier bind
                // stays but is not shown.
                titleText.isVisible = productButton2 != null

                // Buttons are placed by index. The first hides the second and third containers,
                // and the second hides the third. This way the number of buttons decides how many
                // containers stay visible. Entries past index 2 are ignored.
                orderItem.buttonsWithoutUpdate?.forEachIndexed { index, buttonAttributes ->
                    val isShownBadge = buttonAttributes.attributesValue?.badgeValueAlias.intOrZero() > 0
                    val badgeText = buttonAttributes.attributesValue?.badgeValueAlias.toString()

                    when (index) {
                        0 -> {
                            firstButtonContainer.visibility = View.VISIBLE
                            secondButtonContainer.visibility = View.GONE
                            thirdButtonContainer.visibility = View.GONE

                            firstButton.apply {
                                text = buttonAttributes.textValue
                                setClickAndDisable(OrderButtonClickHandler(listener, buttonAttributes, item, 0))
                            }

                            firstBadgeText.apply {
                                isVisible = isShownBadge
                                text = badgeText
                            }
                        }

                        1 -> {
                            secondButtonContainer.visibility = View.VISIBLE
                            thirdButtonContainer.visibility = View.GONE

                            secondButton.apply {
                                text = buttonAttributes.textValue
                                setClickAndDisable(OrderButtonClickHandler(listener, buttonAttributes, item, 1))
                            }

                            secondBadgeText.apply {
                                isVisible = isShownBadge
                                text = badgeText
                            }
                        }

                        2 -> {
                            thirdButtonContainer.visibility = View.VISIBLE

                            // The third button uses neither its attributes' text nor their type.
                            // It always opens the review deeplink.
                            thirdButton.setClickAndDisable {
                                listener.onClick(OrderDetailClick.OrderDeepLinkClick(
                                    item.reviewDeeplink
                                ))
                            }

                            thirdBadgeText.apply {
                                isVisible = isShownBadge
                                text = badgeText
                            }
                        }
                    }
                }
            }
        }
    }
}
