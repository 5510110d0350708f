/*
 * Binds one ordered product row: a stepper for progress, basic product info, a list of alerts, an
 * optional linked title and up to three action buttons with badges. Alerts flow into an
 * AlertAdapter that is attached once in init and refilled with AlertModel objects on every bind.
 * Each click goes back to the adapter as an OrderDetailClick. The visibility of each optional part
 * is set on every bind, because holders are reused for different products.
 */
package app.factory

import android.text.SpannableString
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.widget.OrderBasicInfoState
import app.binding.OrderItemBinding
import app.gallery.decoration.TopSpacingDecoration
import app.ui3.dpToPx
import androidx.recyclerview.widget.RecyclerView
import com.base.views.StepperView
import com.base.widget.OrderBasicInfoView
import com.google.android.material.button.MaterialButton
import app.ui3.intOrZero
import extensions.setClickAndDisable
import app.ui3.setupWithDecorators
import app.model6.OrderDetailClick
import app.model6.OrderListItem
import app.ui2.BindingViewHolder
import com.rallemex.rallemex.network.model.OrderItemButton
import app.util3.CommonUtils
import app.codec.StringUtils2
import app.collection.list.ClickDispatcher

class OrderDetailViewHolder(
    private val listener: OrderAdapter,
    val binding: OrderItemBinding
) :
    BindingViewHolder(binding) {

    private val alertAdapter by lazy { AlertAdapter() }

    init {
        // The lazy is read at once through value, so the layout manager is created during init.
        val layoutManager = lazy { LinearLayoutManager(itemView.context) }

        (binding.contentLayout as RecyclerView).setupWithDecorators(
            alertAdapter,
            layoutManager.value,
            listOf(TopSpacingDecoration(8.dpToPx(), true))
        )
    }

    override fun bindItem(item: Any) {
        item as OrderListItem.OrderProduct

        val extraButton = item.detailButtonAttr
        val alerts = item.extraStatus

        with(binding) {
            // The product row's views, in the order the adapter passes them to the binding: the
            // alerts list, detail button, basic info, then the other, primary and secondary
            // buttons with their containers, the stepper and the three badges.
            val content = contentLayout
            val titleText = titleView
            val productInfoView = infoView as OrderBasicInfoView
            val progressBar = imageView as StepperView
            val firstButton = actionItem as MaterialButton
            val firstButtonContainer = actionContainer
            val firstBadgeText = descriptionView
            val secondButton = actionButton as MaterialButton
            val secondButtonContainer = extraView
            val secondBadgeText = footerView
            val thirdButton = primaryTextView
            val thirdButtonContainer = secondaryView
            val thirdBadgeText = subtitleView
            with(item) {
                progressBar.apply {
                    val progressItems = orderItem.progressBarItems
                    if (progressItems != null) {
                        // The current position and the steps are passed together, and null entries
                        // in the list are dropped first.
                        showSteps(progressItemCurrentPos, progressItems.filterNotNull())
                        visibility = View.VISIBLE
                    } else
                        visibility = View.GONE
                }

                productInfoView.apply {
                    // The span holds only the id text, so indexOf gives 0 and the range spans the
                    // whole id. For example, id 12345 gives start 0 and end 5.
                    val clickableSpan = SpannableString(orderItem.orderItemId.toString())

                    val startIndex = clickableSpan.indexOf(orderItem.orderItemId.toString())
                    val endIndex = startIndex + orderItem.orderItemId.toString().length

                    bindState(OrderBasicInfoState(
                        productName = orderItem.product?.name.orEmpty(),
                        imageUrl = orderItem.product?.imagePath.orEmpty(),
                        infos = clickableSpan,
                        selectableRange = IntRange(startIndex, endIndex)
                    ))
                }

                // Alert Section
                content.apply {
                    isVisible = alerts.isNotEmpty()
                }
                // Each status becomes one AlertModel, and a null info text becomes an empty
                // string. The list is replaced even when empty, so alerts from an earlier bind are
                // cleared.
                alertAdapter.setItems(alerts.map {
                    AlertModel(
                        text = it.statusInfoText.orEmpty(),
                        type = it.alertType,
                        details = it.listItems
                    )
                })

                // The product link may be null and is passed on as it is.
                productInfoView.setOnClickListener {
                    listener.onClick(OrderDetailClick.ProductItemClick(orderItem.product?.link))
                }

                // Product Related Extra Button
                extraButton?.let {
                    // The title is followed by a fixed suffix converted from HTML to plain text.
                    titleText.text = "${it.title}${StringUtils2.htmlToText(": Görüntüle")}"

                    // With a uiLink, the title is copied into a spannable and given the custom
                    // link span with the link's underline, color and bold settings. Link taps are
                    // routed through ClickDispatcher with this holder.
                    it.attributes?.uiLink?.let { uiLink ->
                        val linkText = SpannableString.valueOf(titleText.text)
                        CommonUtils.applyCustomSpan(
                            linkText, uiLink.link, it.text.orEmpty(), uiLink.isUnderLine, uiLink.color, uiLink.isBold
                        )
                        titleText.text = linkText

                        CommonUtils.setLinkMovementHandler(titleText) { ClickDispatcher(23, this@OrderDetailViewHolder, uiLink)(it) }
                    }
                }

                // Without an extra button, the title is hidden, though it may still hold text from
                // an earlier bind.
                titleText.isVisible = extraButton != null

                // All three containers are hidden before the loop, so a product with fewer buttons
                // than the previous one hides the unused slots.
                firstButtonContainer.visibility = View.GONE
                secondButtonContainer.visibility = View.GONE
                thirdButtonContainer.visibility = View.GONE
                // Buttons of the UPDATE type are removed before indexing, so index counts only the
                // rest. For example, types [UPDATE, A, B] put A in the first slot and B in the
                // second. Entries past the third match no branch and are not shown.
                orderItem.buttons?.filter { it.type != OrderItemButton.UPDATE.type }?.forEachIndexed { index, buttonAttributes ->
                    val isShownBadge = buttonAttributes.attributes?.badgeValue.intOrZero() > 0
                    val badgeText = buttonAttributes.attributes?.badgeValue.toString()

                    when (index) {
                        0 -> {
                            firstButtonContainer.visibility = View.VISIBLE
                            secondButtonContainer.visibility = View.GONE
                            thirdButtonContainer.visibility = View.GONE

                            firstButton.apply {
                                text = buttonAttributes.text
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
                                text = buttonAttributes.text
                                setClickAndDisable(OrderButtonClickHandler(listener, buttonAttributes, item, 1))
                            }

                            secondBadgeText.apply {
                                isVisible = isShownBadge
                                text = badgeText
                            }
                        }

                        2 -> {
                            thirdButtonContainer.visibility = View.VISIBLE

                            // This slot does not use the button's text or handler. Its click
                            // always sends the product's review deeplink as a store click.
                            thirdButton.setClickAndDisable {
                                listener.onClick(OrderDetailClick.StoreClick(item.reviewDeeplink))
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
