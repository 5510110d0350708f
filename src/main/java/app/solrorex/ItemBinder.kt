/*
 * Binds product-detail and seller-section rows, picking the model type and binding layout from the
 * viewType fixed at construction. bindItem does a full bind by casting the item and the held
 * binding to the pair that type expects. onPartialBind repeats that work for some types when the
 * adapter supplies a payload, and it calls the same helper methods so both paths set the same
 * views. Links and buttons either navigate through the NavController found from the clicked view
 * or pass the click to ActionHandler or ProductActionClickListener. If the viewType, item and
 * binding don't match, the first cast throws ClassCastException.
 */
package app.solrorex

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.Navigation
import app.navigation.directions.ActionGlobalProductDetailCampaignsSheet
import app.navigation.directions.SafetyInfoSheetAction
import links.navigateToLink
import app.adapter.ConditionalHeader
import app.adapter.CustomizeAddCartWarn
import app.adapter.Date
import app.adapter.DeliveryDateWarnItem
import app.adapter.Description
import app.adapter.WidgetTitle
import app.adapter.LinkItem
import app.adapter.Loyalty
import app.adapter.QuestionAnswerData
import app.adapter.ReviewHeader
import app.adapter.ReviewsData
import app.adapter.SaleInfo
import app.adapter.SameDayProduct
import app.adapter.Seller
import app.adapter.SellerInfo
import app.adapter.SellerTitleData
import app.adapter.SingleVariant
import app.adapter.Summary
import app.adapter.VisualConfirmWarn
import app.binding.LinearTextBinding2
import app.binding.ListItemVariantBinding
import app.binding.NetworkImageBinding
import app.binding.ProductEditButtonBinding
import app.binding.QuestionAnswerHolder
import app.binding.SeeAllBinding
import app.binding.TextPairBinding
import app.binding.TextPairBinding2
import app.binding.TextViewBinding
import app.binding.TooltipHeaderBinding
import app.binding.TwoButtonBinding
import app.checkout3.NoDataModel
import app.checkout3.SectionModel
import app.collections.ListUtils
import app.component.DrawableImageSpan
import app.coupons2.ActionHandler
import app.coupons2.ImageModel
import app.coupons2.NoData
import app.format.BottomPriceAdapterModel
import app.model6.MessagesModel
import com.seltavel.codex.models.SafetyInfo
import app.text2.TooltipFactory
import app.productdetail.EllipsizeListener
import app.productdetail.ProductActionClickListener
import app.span.SpanApplier
import app.text2.CallbackSpan
import app.text2.TextHelper
import app.ui.binding.MultiKindBinding
import app.ui.binding.MultiViewHolder
import app.ui.binding.SingleTextHolder
import app.ui2.BindingViewHolder
import app.ui3.BoolUtils
import app.model6.SalesInformation
import app.ui3.ViewExtensions
import app.ui3.formatOneDecimal
import java.util.Locale
import app.ui3.ResourceUtils
import app.util3.CommonUtils
import androidx.viewbinding.ViewBinding
import com.base.views.AlternateProduct
import com.base.views.QuestionAnswerView
import com.base.views.ReviewView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.productdetail.views.ProductDetailDeliveryView
import com.rallemex.rallemex.productdetail.views.ProductDetailEditableButton
import com.rallemex.rallemex.productdetail.views.SalesInfoTextView
import com.rallemex.rallemex.productdetail.views.SellerTitleRatingView
import com.rallemex.rallemex.ui.norlalin.EllipsizingTextView
import com.rallemex.corev2.widget.photoview.PhotoView
import com.google.android.material.button.MaterialButton
import com.willy.ratingbar.BaseRatingBar

/**
 * View holder for the product detail and seller list items; [viewType] selects
 * which layout the [holder] binding belongs to and how the item is bound.
 */
class ItemBinder constructor(val holder: ViewBinding, val viewType: Int) :
    BindingViewHolder(holder) {
    /**
     * Each branch casts before touching views, so the item's class and the binding given to the
     * constructor must both match viewType. Types 7, 9 to 11, 13, 14, 17, 20, 21, 23 and 24 hand
     * off to helpers that onPartialBind also calls. Any viewType outside 0 to 26 reaches the else
     * branch and is treated as a BottomPriceAdapterModel.
     */
    override fun bindItem(item: Any) {
        when (viewType) {
            0 -> {
                val data = item as MessagesModel
                val binding = holder as TooltipHeaderBinding
                // The message is converted from HTML before display, and tapped links are routed
                // through the NavController of the text view itself; createdOn fills the title
                // view.
                binding.value.text = TextHelper.htmlToText(data.message)
                CommonUtils.setLinkMovementHandler(binding.value) { Navigation.findNavController(binding.value).navigateToLink(it) }
                binding.title.setText(data.createdOn)
            }

            1 -> {
                // Here the item is the image URL itself rather than a model, and the binding's
                // content view must be a PhotoView.
                val url = item as String
                ((holder as SeeAllBinding).content as PhotoView).loadImage(url)
            }

            2 -> {
                // The cast only checks the item type, because the text is a fixed string resource
                // and nothing from the model is shown.
                item as NoDataModel
                (holder as LinearTextBinding2).textView.setText(R.string.citysearch_notfound_text)
            }

            3 -> {
                // As with type 2, only the item type is checked and a fixed header string is
                // shown.
                item as SectionModel
                (holder as TextPairBinding).firstText.setText(R.string.citysearch_header_address)
            }

            4 -> {
                // Only the coupon's section title is used. Here the SeeAllBinding content must be
                // an AppCompatTextView, while for type 1 it is a PhotoView.
                val model = item as CouponModel
                ((holder as SeeAllBinding).content as AppCompatTextView).setText(model.sectionTitle)
            }

            5 -> {
                val response = item as ImageModel
                (holder as NetworkImageBinding).image.loadImage(response.url)
            }

            6 -> {
                val response = item as NoData
                // The empty-state content is itself a MultiKindBinding: its second view takes the
                // short message and its first view the long one.
                val emptyLayout = (holder as SeeAllBinding).content as MultiKindBinding
                (emptyLayout.second as AppCompatTextView).setText(response.message)
                val longText = emptyLayout.first as AppCompatTextView
                val description = response.longMessage
                // A null or empty long message hides the view, e.g. "" gives GONE, and any other
                // text shows it. The text is set either way, so a recycled view never keeps an old
                // message.
                longText.visibility =
                    if (description == null || description.length == 0) View.GONE else View.VISIBLE
                longText.setText(description)
            }

            7 -> bindConditionalDiscounts(item as ConditionalHeader)

            8 -> {
                val response = item as CustomizeAddCartWarn
                // The warning text goes through SpanApplier rather than plain setText; the payload
                // path for type 8 repeats this same call.
                SpanApplier.apply((holder as TextViewBinding).textView, response.text, null)
            }

            9 -> bindEditableButton(item as Date)
            10 -> bindDelivery(item as DeliveryDateWarnItem)
            11 -> bindDescription(item as Description)

            12 -> {
                // The loyalty text is converted from HTML into styled text before it fills the
                // secondary text view.
                val response = item as Loyalty
                (holder as TextPairBinding2).secondaryText.setText(
                    TextHelper.htmlToStyledText(2, response.item.text)
                )
            }

            13 -> bindSellerImage(item as SellerInfo)
            14 -> bindQuestionAnswer(item as QuestionAnswerData)

            15 -> {
                val response = item as SellerTitleData
                // The title goes to the second view and the subtitle to the third; the payload
                // path for type 15 writes the same two views the same way.
                val binding = holder as MultiViewHolder
                (binding.thirdView as TextView).setText(response.subtitle)
                (binding.secondView as TextView).setText(response.title)
            }

            16 -> {
                val response = item as LinkItem
                // A click on the left button navigates to the item's direction through the wrapper
                // from setClickAndDisable; the right button is not touched.
                ViewExtensions.setClickAndDisable((holder as TwoButtonBinding).leftButton) { Navigation.findNavController(it).navigate(response.direction) }
            }

            17 -> bindRating(item as ReviewHeader)

            18 -> {
                // The binding's root must be a ReviewView, and the whole review list is handed to
                // it on every bind.
                val response = item as ReviewsData
                ((holder as ListItemVariantBinding).root as ReviewView).bind(response.reviews, false, null)
            }

            19 -> {
                val response = item as SaleInfo
                // The info list is cast without a check, so an element of another type fails only
                // when SalesInfoTextView reads it, not here.
                @Suppress("UNCHECKED_CAST")
                ((holder as SeeAllBinding).content as SalesInfoTextView).setItems(response.info as List<SalesInformation>)
            }

            20 -> bindAlternateProduct(item as SameDayProduct)
            21 -> bindSellerRating(item as Seller)

            22 -> {
                val response = item as SingleVariant
                SpanApplier.apply((holder as TextViewBinding).textView, response.text, null)
            }

            23 -> bindTitle(item as Summary)
            24 -> bindVisualConfirmation(item as VisualConfirmWarn)

            25 -> {
                val response = item as WidgetTitle
                (holder as TextViewBinding).textView.setText(response.titleRes)
            }

            26 -> {
                val response = item as SafetyInfo
                val binding = holder as TooltipHeaderBinding
                // In this layout the value view holds the safety title and the title view holds
                // the body text.
                val messageView = binding.value
                val titleView = binding.title
                messageView.setText(response.title)
                val highlights = response.htmlContent
                // Content not parsed yet is parsed from its HTML here; parsed content is shown as
                // it is.
                if (highlights != null && !highlights.isEmpty()) {
                    titleView.setText(highlights)
                } else {
                    titleView.setText(TextHelper.htmlToText(response.content))
                }
                // The link handler is attached in both branches: a link opens the info's images.
                CommonUtils.setLinkMovementHandler(titleView) { ActionHandler(12, response, this)(it) }
                // A non-empty tooltip adds a tappable info icon to the title. This must run after
                // the title is set above, because the icon text is built from the view's current
                // text.
                if (response.tooltip.length > 0) {
                    val target = binding.value
                    // A new tooltip is created on each tap and shown aligned below the title view.
                    val onInfoClick = { TooltipFactory.createTooltipForView(target, response.tooltip).showAlignBottom(target) }
                    // Append an object replacement character that carries the info icon and its click span
                    val withIcon = SpannableString(target.text.toString() + " \ufffc")
                    // Both spans cover only the final replacement character, so only the icon
                    // responds. For example, a six-letter title plus the space and icon gives
                    // length 8, and both spans cover index 7 to 8.
                    withIcon.setSpan(
                        DrawableImageSpan(target.context, R.drawable.vc_solid_allert),
                        withIcon.length - 1,
                        withIcon.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    withIcon.setSpan(
                        CallbackSpan(onInfoClick),
                        withIcon.length - 1,
                        withIcon.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    target.setText(withIcon)
                    // LinkMovementMethod is what delivers taps to the CallbackSpan, and a
                    // highlight colour of 0 keeps the tapped span from being tinted.
                    target.setMovementMethod(LinkMovementMethod.getInstance())
                    target.setHighlightColor(0)
                }
            }

            else -> {
                // For a price line, the title view shows the joined amount and the value view
                // shows the name, so valueView below refers to the amount view.
                val response = item as BottomPriceAdapterModel
                val binding = holder as TooltipHeaderBinding
                // Prefix and value are joined with no separator, e.g. "-" and "10 TL" give "-10 TL".
                binding.title.setText(response.prefix + response.value.orEmpty())
                val labelView = binding.value
                labelView.setText(response.name)
                val valueView = binding.title
                // The bold flag picks the semi-bold or the regular 12 appearance for the amount.
                // The colour is applied after the appearance, so a colour in the style cannot
                // override it.
                valueView.setTextAppearance(
                    BoolUtils.ifElse(
                        response.isBold,
                        R.style.CS_TextAppearance_SemiBold_12,
                        R.style.CS_TextAppearance_Regular_12
                    )
                )
                val popUpModal = response.popUpModal
                // The popup icon sits at the end of the name only when a popUpModal exists;
                // resource 0 removes any icon left from a recycled row.
                labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    BoolUtils.ifElse(popUpModal != null, R.drawable.vc_popup_modal_14, 0),
                    0
                )
                // nameColor is a colour resource, and it tints the amount view, not the name view.
                valueView.setTextColor(viewContext.getColor(response.nameColor))
                // The name is clickable only when there is a popup. Otherwise its listener is
                // cleared, so a recycled row does not open the previous item's popup.
                if (popUpModal != null) {
                    ViewExtensions.setClickAndDisable(labelView, ActionHandler(17, this, response))
                } else {
                    labelView.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Payload updates redo only the work for the handled types. The payload is read through
     * ListUtils.payloadOrNull, and when it is missing or of another class the branch returns
     * without touching the views. Types 0 to 6, 12, 16, 22, 26 and any other value go to the base
     * class.
     */
    override fun onPartialBind(payloads: List<Any>) {
        when (viewType) {
            7 -> {
                val response = ListUtils.payloadOrNull(payloads) as? ConditionalHeader ?: return
                bindConditionalDiscounts(response)
            }

            8 -> {
                val response = ListUtils.payloadOrNull(payloads) as? CustomizeAddCartWarn ?: return
                SpanApplier.apply((holder as TextViewBinding).textView, response.text, null)
            }

            9 -> {
                val response = ListUtils.payloadOrNull(payloads) as? Date ?: return
                bindEditableButton(response)
            }

            10 -> {
                val response = ListUtils.payloadOrNull(payloads) as? DeliveryDateWarnItem ?: return
                bindDelivery(response)
            }

            11 -> {
                val response = ListUtils.payloadOrNull(payloads) as? Description ?: return
                bindDescription(response)
            }

            13 -> {
                val response = ListUtils.payloadOrNull(payloads) as? SellerInfo ?: return
                bindSellerImage(response)
            }

            14 -> {
                val response = ListUtils.payloadOrNull(payloads) as? QuestionAnswerData ?: return
                bindQuestionAnswer(response)
            }

            15 -> {
                val response = ListUtils.payloadOrNull(payloads) as? SellerTitleData ?: return
                val binding = holder as MultiViewHolder
                (binding.thirdView as TextView).setText(response.subtitle)
                (binding.secondView as TextView).setText(response.title)
            }

            17 -> {
                val response = ListUtils.payloadOrNull(payloads) as? ReviewHeader ?: return
                bindRating(response)
            }

            18 -> {
                val response = ListUtils.payloadOrNull(payloads) as? ReviewsData ?: return
                ((holder as ListItemVariantBinding).root as ReviewView).bind(response.reviews, false, null)
            }

            19 -> {
                val response = ListUtils.payloadOrNull(payloads) as? SaleInfo ?: return
                @Suppress("UNCHECKED_CAST")
                ((holder as SeeAllBinding).content as SalesInfoTextView).setItems(response.info as List<SalesInformation>)
            }

            20 -> {
                val response = ListUtils.payloadOrNull(payloads) as? SameDayProduct ?: return
                bindAlternateProduct(response)
            }

            21 -> {
                val response = ListUtils.payloadOrNull(payloads) as? Seller ?: return
                bindSellerRating(response)
            }

            23 -> {
                val response = ListUtils.payloadOrNull(payloads) as? Summary ?: return
                bindTitle(response)
            }

            24 -> {
                val response = ListUtils.payloadOrNull(payloads) as? VisualConfirmWarn ?: return
                bindVisualConfirmation(response)
            }

            25 -> {
                val response = ListUtils.payloadOrNull(payloads) as? WidgetTitle ?: return
                (holder as TextViewBinding).textView.setText(response.titleRes)
            }

            else -> super.onPartialBind(payloads)
        }
    }

    /**
     * The value view appears only when there are more than two conditional discounts: 3 shows it,
     * and 2 or a null list hides it. A click on the title goes to ActionHandler, and a click on
     * the value opens the campaigns sheet with the whole response.
     */
    fun bindConditionalDiscounts(data: ConditionalHeader) {
        val response = data.response
        val binding = holder as TooltipHeaderBinding
        val valueView = binding.value
        val titleView = binding.title
        valueView.visibility =
            if (response.conditionalDiscounts.orEmpty().size > 2) View.VISIBLE else View.GONE
        titleView.setText(response.title)
        ViewExtensions.setClickAndDisable(titleView, ActionHandler(5, this, response))
        ViewExtensions.setClickAndDisable(binding.value) { Navigation.findNavController(it).navigate(ActionGlobalProductDetailCampaignsSheet(response)) }
    }

    fun bindEditableButton(data: Date) {
        val binding = holder as ProductEditButtonBinding
        val button: ProductDetailEditableButton = binding.rootView
        button.apply {
            // The title is a string resource resolved through the button's own context, and the
            // description is passed unchanged.
            setTitleAndDescription(context.getString(data.titleRes), data.description)
        }
        ViewExtensions.setClickAndDisable(binding.rootView, ActionHandler(6, data, this))
    }

    /**
     * Free delivery switches three colours together: green text, a green background tint and a
     * green icon tint. Without it the text is black and the background and icon are grey.
     */
    fun bindDelivery(data: DeliveryDateWarnItem) {
        val warningMessage = data.warningMessage
        val hasFreeDelivery = data.hasFreeDelivery
        val binding = holder as MultiViewHolder
        val deliveryView = binding.firstView as ProductDetailDeliveryView
        val warningView = binding.thirdView as TextView
        val container = binding.rootView as LinearLayout
        deliveryView.setTextColor(
            viewContext.getColor(if (hasFreeDelivery) R.color.green_0 else R.color.black)
        )
        container.backgroundTintList = ResourceUtils.toColorStateList(
            viewContext.getColor(if (hasFreeDelivery) R.color.green_pos_100 else R.color.grey_pos_100)
        )
        (binding.secondView as ImageView).imageTintList =
            viewContext.getColorStateList(if (!hasFreeDelivery) R.color.grey_neg_100 else R.color.green_0)
        deliveryView.setText(data.text)
        deliveryView.legalInformationMessage = data.legalInformationMessage
        // An empty warning hides the view, but its text is still replaced, so a recycled row loses
        // the old warning.
        warningView.visibility = if (warningMessage.length > 0) View.VISIBLE else View.GONE
        val styled = SpannableString.valueOf(warningMessage)
        // highlightText is passed to CommonUtils.applyStyleSpans together with a spannable copy of
        // the warning, and that copy is what the view receives.
        CommonUtils.applyStyleSpans(styled, null, null, data.highlightText)
        warningView.setText(styled)
        // A non-empty warningLink makes the whole container open that link and returns early.
        // Otherwise the listener is cleared, so a recycled row no longer opens an old link.
        if (data.warningLink.length > 0) {
            container.setOnClickListener { Navigation.findNavController(it).navigateToLink(data.warningLink) }
            return
        }
        container.setOnClickListener(null)
    }

    fun bindDescription(data: Description) {
        val binding = holder as MultiViewHolder
        val descriptionView = binding.firstView as EllipsizingTextView
        val productSafetyView = binding.thirdView as TextView
        CommonUtils.setLinkMovementHandler(descriptionView) { Navigation.findNavController(descriptionView).navigateToLink(it) }
        // Every earlier EllipsizeListener is removed before a new one is added, so rebinding the
        // same view leaves exactly one of them instead of stacking them.
        descriptionView.ellipsizeListeners.removeAll { it is EllipsizeListener }
        descriptionView.ellipsizeListeners.add(EllipsizeListener(this))
        // The line limit is set before the text, and the more button's visibility is read from
        // isEllipsized only after both are in place.
        descriptionView.setMaxLines(data.limit)
        descriptionView.setText(data.description)
        val moreButton = binding.secondView as MaterialButton
        moreButton.visibility = if (descriptionView.isEllipsized) View.VISIBLE else View.GONE
        productSafetyView.visibility = if (data.showProductSafetyInfo) View.VISIBLE else View.GONE
        // The more button hands the description to ActionHandler, and the safety view opens the
        // safety info sheet for data.productId.
        ViewExtensions.setClickAndDisable(moreButton, ActionHandler(8, data, this))
        ViewExtensions.setClickAndDisable(productSafetyView) { Navigation.findNavController(it).navigate(SafetyInfoSheetAction(data.productId)) }
    }

    fun bindQuestionAnswer(data: QuestionAnswerData) {
        val binding = holder as QuestionAnswerHolder
        val buyBox = data.buyBox
        val sellerQuestion = data.sellerQuestion
        // A missing seller question switches the section to its empty state: the question view and
        // the see-all button hide, and the third layout with the no-question message shows.
        val noQuestion = sellerQuestion.sellerQuestion == null
        val questionView = binding.fourth as QuestionAnswerView
        val seeAllButton = binding.sixth as MaterialButton
        val sellerTitleView = binding.fifth as SellerTitleRatingView
        questionView.visibility = if (!noQuestion) View.VISIBLE else View.GONE
        // The non-null assertion below is reached only when noQuestion found a question.
        if (!noQuestion) {
            (binding.fourth as QuestionAnswerView).bindQuestion(
                sellerQuestion.sellerQuestion!!,
                null
            )
        }
        // Seller data is set only when a buy box exists, and without one the seller title view is
        // hidden.
        if (buyBox != null) {
            sellerTitleView.setData(buyBox)
        }
        sellerTitleView.visibility = if (buyBox != null) View.VISIBLE else View.GONE
        (binding.third as LinearLayout).visibility = if (noQuestion) View.VISIBLE else View.GONE
        seeAllButton.visibility = if (!noQuestion) View.VISIBLE else View.GONE
        (binding.second as TextView).setText(sellerQuestion.noSellerQuestionMessage)
        // The first button and the see-all button get the same listener class over the same data,
        // told apart only by the second argument.
        ViewExtensions.setClickAndDisable(binding.first as MaterialButton, ProductActionClickListener(data, 0))
        ViewExtensions.setClickAndDisable(seeAllButton, ProductActionClickListener(data, 1))
    }

    /**
     * Counts above 99999 are capped: 120000 shows 99999 followed by a plus and the label, while
     * 500 shows 500 and the label. The bar gets the average after CommonUtils.roundUpToHalf, and
     * the text shows the average with one decimal in the default locale.
     */
    fun bindRating(data: ReviewHeader) {
        val ratingAvg = data.ratingAverage
        val binding = holder as MultiViewHolder
        val reviewCount = data.reviewCount
        (binding.secondView as TextView).setText(
            if (reviewCount > 99999) {
                String.format("%d+ De\u011ferlendirme", 99999)
            } else {
                String.format("%d De\u011ferlendirme", reviewCount)
            }
        )
        (binding.firstView as BaseRatingBar).rating = CommonUtils.roundUpToHalf(ratingAvg)
        (binding.thirdView as TextView).setText(ratingAvg.toDouble().formatOneDecimal(Locale.getDefault()))
    }

    /**
     * The alternate product fills the first view, and the button opens that same product's link.
     */
    fun bindAlternateProduct(data: SameDayProduct) {
        val binding = holder as MultiKindBinding
        (binding.first as AlternateProduct).setAlternateProduct(data.product)
        ViewExtensions.setClickAndDisable(binding.second as MaterialButton) { Navigation.findNavController(it).navigateToLink(data.product.productLink) }
    }

    /**
     * The ask button takes its label from titleRes and shows only when showAskButton is set; a
     * click navigates to data.direction.
     */
    fun bindSellerRating(data: Seller) {
        val binding = holder as MultiKindBinding
        (binding.second as SellerTitleRatingView).setData(data.buyBox)
        val button = binding.first as MaterialButton
        button.setText(data.titleRes)
        button.visibility = if (data.showAskButton) View.VISIBLE else View.GONE
        ViewExtensions.setClickAndDisable(button) { Navigation.findNavController(it).navigate(data.direction) }
    }

    fun bindSellerImage(data: SellerInfo) {
        val h = holder as TextViewBinding
        // Seller info goes through SpanApplier, and links inside it then navigate through the text
        // view's NavController.
        SpanApplier.apply(h.textView, data.info, null)
        CommonUtils.setLinkMovementHandler(h.textView) { Navigation.findNavController(h.textView).navigateToLink(it) }
    }

    fun bindTitle(data: Summary) {
        val binding = holder as LinearTextBinding2
        // The summary is set first, and then the link handler is attached to the same view.
        binding.textView.setText(data.summary)
        CommonUtils.setLinkMovementHandler(binding.textView) { Navigation.findNavController(binding.textView).navigateToLink(it) }
    }

    /**
     * The first text is made visible on every bind before its text is set; nothing here hides it.
     */
    fun bindVisualConfirmation(data: VisualConfirmWarn) {
        val binding = holder as SeeAllBinding
        (binding.content as TextPairBinding).firstText.let {
            it.visibility = View.VISIBLE
            (binding.content as TextPairBinding).firstText.setText(data.text)
        }
    }
}
