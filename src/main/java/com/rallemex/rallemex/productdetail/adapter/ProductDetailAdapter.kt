/*
 * Shows a product's detail page as one RecyclerView of typed rows: each BaseDetailModel in
 * currentList gives its id as the view type, onCreateViewHolder turns that id into one of the
 * inner holders, and onBindViewHolder fills the holder and then restores any nested-list scroll
 * state kept from an earlier recycle. Holders send user actions back through the shared
 * ProductDetailViewModel (feature choice, same-day toggle, error reports, relation choice,
 * customization). They also navigate with the row view's NavController, often through deep links
 * parsed from tapped text. Partial refreshes arrive as payloads: most holders rebind from a first
 * payload of their own model type and ignore anything else. The variant holders instead expect an
 * AdapterUpdate whose validation flag limits the refresh to the error text. submitList only swaps
 * the backing list without notifying, so the caller must send the matching notify call afterwards.
 */
package com.rallemex.rallemex.productdetail.adapter

import android.annotation.SuppressLint
import android.os.Parcelable
import android.text.SpannableString
import android.util.SparseArray
import android.view.ActionMode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.navigation.findNavController

import com.base.views.ProductItemVerticalView
import com.base.widget.DropDownSheetDialog
import com.base.widget.toDropDownItems
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ProductRelation
import com.rallemex.rallemex.productdetail.ProductDetailViewModel
import com.rallemex.rallemex.productdetail.model.AdapterUpdate
import com.rallemex.rallemex.productdetail.model.BaseDetailModel
import com.rallemex.rallemex.productdetail.model.City
import com.rallemex.rallemex.productdetail.model.ConditionalDiscountItem
import com.rallemex.rallemex.productdetail.model.ConditionalHeader
import com.rallemex.rallemex.productdetail.model.Coupons
import com.rallemex.rallemex.productdetail.model.CustomizeAddCartWarn
import com.rallemex.rallemex.productdetail.model.CustomizeEdit
import com.rallemex.rallemex.productdetail.model.Date
import com.rallemex.rallemex.productdetail.model.DeliveryDateWarn
import com.rallemex.rallemex.productdetail.model.Description
import com.rallemex.rallemex.productdetail.model.DetailIds
import com.rallemex.rallemex.productdetail.model.FeatureVariant
import com.rallemex.rallemex.productdetail.model.MoreCategories
import com.rallemex.rallemex.productdetail.model.OtherSellers
import com.rallemex.rallemex.productdetail.model.PaymentOptions
import com.rallemex.rallemex.productdetail.model.ProductName
import com.rallemex.rallemex.productdetail.model.ProductWidget
import com.rallemex.rallemex.productdetail.model.QuestionsAnswers
import com.rallemex.rallemex.productdetail.model.RealTimeWidget
import com.rallemex.rallemex.productdetail.model.Relations
import com.rallemex.rallemex.productdetail.model.ReportError
import com.rallemex.rallemex.productdetail.model.Review
import com.rallemex.rallemex.productdetail.model.ReviewFooter
import com.rallemex.rallemex.productdetail.model.ReviewHeader
import com.rallemex.rallemex.productdetail.model.SaleInfo
import com.rallemex.rallemex.productdetail.model.SameDayProduct
import com.rallemex.rallemex.productdetail.model.SameDaySwitch
import com.rallemex.rallemex.productdetail.model.Seller
import com.rallemex.rallemex.productdetail.model.SellerInfo
import com.rallemex.rallemex.productdetail.model.SingleVariant
import com.rallemex.rallemex.productdetail.model.Specs
import com.rallemex.rallemex.productdetail.model.Summary
import com.rallemex.rallemex.productdetail.model.TextSheetArgs
import com.rallemex.rallemex.productdetail.model.VisualConfirmWarn
import com.rallemex.rallemex.productdetail.model.WidgetTitle
import com.rallemex.rallemex.ui.search.SearchViewModel
import com.rallemex.corev2.extension.NavDirectionParcelize
import com.rallemex.corev2.extension.attach
import com.rallemex.corev2.extension.debounceClick
import com.rallemex.corev2.extension.dividerDecoration
import com.rallemex.corev2.extension.isNotNull
import com.rallemex.corev2.extension.isNull
import com.rallemex.corev2.extension.linearLayoutManager
import com.rallemex.corev2.extension.onCheckedChangeWithDebounce
import com.rallemex.corev2.extension.reviewAverage
import com.rallemex.corev2.extension.scrollToCenter
import com.rallemex.corev2.extension.toColorStateList
import com.rallemex.corev2.widget.CSAdapter
import com.rallemex.corev2.widget.CSBindingHolder
import com.rallemex.corev2.widget.viewHolder.EmptyBindingViewHolder
import com.seltavel.codex.models.ConditionalDiscount
import com.seltavel.core.CoreFragment
import com.seltavel.util.highlight
import com.seltavel.util.setOnLinkClick
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics

import unnamed.AskToSellerFragmentArgs
import unnamed.AverageFormat
import app.coupons2.CouponsAdapter
import unnamed.ItemConditionalDiscountBinding
import unnamed.ItemConditionalHeaderBinding
import unnamed.ItemInfoSheetBinding
import unnamed.ItemProductDetailCityBinding
import unnamed.ItemProductDetailCustomizeEditBinding
import unnamed.ItemProductDetailCustomizeWarnBinding
import unnamed.ItemProductDetailDateBinding
import unnamed.ItemProductDetailDeliveryDateWarnBinding
import unnamed.ItemProductDetailDescriptionBinding
import unnamed.ItemProductDetailListBinding
import unnamed.ItemProductDetailMarketPlaceBinding
import unnamed.ItemProductDetailNameBinding
import unnamed.ItemProductDetailProductWidgetBinding
import unnamed.ItemProductDetailQuestionsAnswersBinding
import unnamed.ItemProductDetailRelationBinding
import unnamed.ItemProductDetailReportErrorBinding
import unnamed.ItemProductDetailReviewBinding
import unnamed.ItemProductDetailReviewFooterBinding
import unnamed.ItemProductDetailReviewHeaderBinding
import unnamed.ItemProductDetailSaleInfoBinding
import unnamed.ItemProductDetailSameDayProductsBinding
import unnamed.ItemProductDetailSameDaySwitchBinding
import unnamed.ItemProductDetailScaleVariantBinding
import unnamed.ItemProductDetailSellerBinding
import unnamed.ItemProductDetailSingleVariantBinding
import unnamed.ItemProductDetailSpecsBinding
import unnamed.ItemProductDetailSummaryBinding
import unnamed.ItemProductDetailVariantBinding
import unnamed.ItemProductDetailVisualConfirmBinding
import unnamed.ItemProductDetailWidgetTitleBinding
import unnamed.ItemRealTimeWidgetBinding
import unnamed.NavGraphDirections
import unnamed.UserSession
import unnamed.applyText
import unnamed.dialog
import unnamed.findParentFragment
import unnamed.navigateToLink
import unnamed.parseDeepLink
import unnamed.toPriceText
import unnamed.toRating

/**
 * The view model is shared by every inner holder for its actions and lookups. The callback
 * parameter is a plain property that the onViewAttachedToWindow override calls once it has found
 * the item at the holder's position.
 */
class ProductDetailAdapter(
    private val vm: ProductDetailViewModel,
    val searchVM: SearchViewModel? = null,
    private val onViewAttachedToWindow: (Pair<CSBindingHolder<BaseDetailModel>, BaseDetailModel>) -> Unit
) : CSAdapter<CSBindingHolder<BaseDetailModel>>() {

    /**
     * Saved nested scroll states are keyed by adapter position, so each row gets back only the
     * state saved for that row.
     */
    private val nestedRvState = SparseArray<Parcelable>()
    /**
     * Public and mutable, and read by getItemCount, getItemViewType, binding, both validation
     * passes and RelationsVH.update. Anyone who changes it must send the matching notify call,
     * because nothing here watches it.
     */
    val currentList = arrayListOf<BaseDetailModel>()

    override fun getItemCount(): Int = currentList.size

    /**
     * The view type is the model's own id, which onCreateViewHolder compares with DetailIds
     * ordinals. A model whose id matches none of them is shown as an EmptyBindingViewHolder.
     */
    override fun getItemViewType(position: Int): Int = currentList[position].id

    /**
     * Replaces the contents in place and keeps the same ArrayList instance. It does no diffing and
     * sends no notification, so rows on screen change only after the caller notifies the adapter.
     */
    fun submitList(items: List<BaseDetailModel>) {
        currentList.clear()
        currentList.addAll(items)
    }

    /**
     * Flags each FeatureVariant that has no selected feature and is not already in the hasError
     * state. It sends only those rows an AdapterUpdate with the validation flag set, so variant
     * holders redraw just their error line. For example, with variants A (one selected), B (none
     * selected) and C (hasError), only B is flagged and notified at its own index. Nothing here
     * clears hasSelectionError again.
     */
    fun validateFeature() {
        for ((index, item) in currentList.withIndex()) {
            when (item) {
                is FeatureVariant -> if (!item.hasError) {
                    // An empty feature list also yields false here, so such a variant is flagged
                    // as well unless hasError was already set.
                    val isValide = item.features.any { it.isSelected }
                    if (!isValide) {
                        item.hasSelectionError = true
                        notifyItemChanged(index, AdapterUpdate(item, true))
                    }
                }
            }
        }
    }

    /**
     * Re-sends the validation payload for variants that are already flagged and does not re-check
     * their selections. It only has an effect after validateFeature, or other code, has set
     * hasSelectionError.
     */
    fun validateFeatureSheet() {
        for ((index, item) in currentList.withIndex()) {
            when (item) {
                is FeatureVariant -> if (item.hasSelectionError) {
                    notifyItemChanged(index, AdapterUpdate(item, true))
                }
            }
        }
    }

    /**
     * Binding happens before restoring, so the saved layout-manager state is applied to the list
     * the holder has just received.
     */
    override fun onBindViewHolder(holder: CSBindingHolder<BaseDetailModel>, position: Int) {
        val item = currentList[position]
        holder.bindData(item)

        nestedRvState[position]?.let {
            holder.restoreState(it)
        }
    }

    /**
     * Each holder is typed to its own model subclass, and this unchecked cast only holds up
     * because view type and model class match one to one. A model whose id points to another
     * holder would fail with ClassCastException when bindData receives it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): CSBindingHolder<BaseDetailModel> {
        return when (viewType) {
            DetailIds.NAME.ordinal -> ProductNameVH(ItemProductDetailNameBinding.inflate(inflater, parent, false))
            DetailIds.SELLER.ordinal -> SellerVH(ItemProductDetailSellerBinding.inflate(inflater, parent, false))
            DetailIds.SALES_INFO.ordinal -> SaleInfoVH(ItemProductDetailSaleInfoBinding.inflate(inflater, parent, false))
            DetailIds.CUSTOMIZE_EDIT.ordinal -> EditCustomizationVH(ItemProductDetailCustomizeEditBinding.inflate(inflater, parent, false))
            DetailIds.CITY.ordinal -> CityVH(ItemProductDetailCityBinding.inflate(inflater, parent, false))
            DetailIds.SAME_DAY_SWITCH.ordinal -> SameDaySwitchVH(ItemProductDetailSameDaySwitchBinding.inflate(inflater, parent, false))
            DetailIds.DATE.ordinal -> DateVH(ItemProductDetailDateBinding.inflate(inflater, parent, false))
            DetailIds.REAL_TIME_WIDGET.ordinal -> RealTimeVH(ItemRealTimeWidgetBinding.inflate(inflater, parent, false))
            DetailIds.SUMMARY.ordinal -> SummaryVH(ItemProductDetailSummaryBinding.inflate(inflater, parent, false))
            DetailIds.DESCRIPTION.ordinal -> DescriptionVH(ItemProductDetailDescriptionBinding.inflate(inflater, parent, false))
            DetailIds.VISUAL_CONFIRM_WARN.ordinal -> VisualConfirmVH(ItemProductDetailVisualConfirmBinding.inflate(inflater, parent, false))
            // These four widget ids share one product-card layout and holder.
            DetailIds.COLLABORATIVE_WIDGET.ordinal,
            DetailIds.SIMILAR_WIDGET.ordinal,
            DetailIds.RECENT_WIDGET.ordinal,
            DetailIds.SUGGEST_WIDGET.ordinal -> ProductWidgetVH(ItemProductDetailProductWidgetBinding.inflate(inflater, parent, false))
            DetailIds.REPORT_ERROR.ordinal -> ReportErrorVH(ItemProductDetailReportErrorBinding.inflate(inflater, parent, false))
            // Four different row types (categories, coupons, other sellers and payment options)
            // reuse this title-plus-RecyclerView layout, each with its own holder and inner
            // adapter.
            DetailIds.MORE_CATEGORIES.ordinal -> MoreCategoriesVH(ItemProductDetailListBinding.inflate(inflater, parent, false))
            DetailIds.QUESTIONS_ANSWERS.ordinal -> QuestionAnswerVH(ItemProductDetailQuestionsAnswersBinding.inflate(inflater, parent, false))
            DetailIds.TTT.ordinal -> DeliveryDateWarnVH(ItemProductDetailDeliveryDateWarnBinding.inflate(inflater, parent, false))
            DetailIds.COUPONS.ordinal -> CouponsVH(ItemProductDetailListBinding.inflate(inflater, parent, false))
            DetailIds.SPECS.ordinal -> SpecsVH(ItemProductDetailSpecsBinding.inflate(inflater, parent, false))
            DetailIds.MARKET_PLACE.ordinal -> MarketPlaceVH(ItemProductDetailMarketPlaceBinding.inflate(inflater, parent, false))
            DetailIds.OTHER_SELLERS.ordinal -> OtherSellersVH(ItemProductDetailListBinding.inflate(inflater, parent, false))
            DetailIds.CUSTOMIZE_ADD_CART_WARN.ordinal -> CustomizableWarnVH(ItemProductDetailCustomizeWarnBinding.inflate(inflater, parent, false))
            DetailIds.PAYMENT_OPTIONS.ordinal -> PaymentOptionsVH(ItemProductDetailListBinding.inflate(inflater, parent, false))
            DetailIds.REVIEW.ordinal -> ReviewsVH(ItemProductDetailReviewBinding.inflate(inflater, parent, false))
            DetailIds.REVIEWS_HEADER.ordinal -> ReviewHeaderVH(ItemProductDetailReviewHeaderBinding.inflate(inflater, parent, false))
            DetailIds.REVIEWS_FOOTER.ordinal -> ReviewFooterVH(ItemProductDetailReviewFooterBinding.inflate(inflater, parent, false))
            DetailIds.SAME_DAY_PRODUCTS.ordinal -> SameDayProductVH(ItemProductDetailSameDayProductsBinding.inflate(inflater, parent, false))
            // Every section title row, whatever section it heads, is drawn by the same header
            // holder from the row's string resource.
            DetailIds.RECENT_WIDGET_TITLE.ordinal,
            DetailIds.SIMILAR_WIDGET_TITLE.ordinal,
            DetailIds.SUGGEST_WIDGET_TITLE.ordinal,
            DetailIds.REVIEWS_TITLE.ordinal -> WidgetHeaderVH(ItemProductDetailWidgetTitleBinding.inflate(inflater, parent, false))
            DetailIds.COLOR_VARIANT.ordinal -> ColorVariantVH(ItemProductDetailVariantBinding.inflate(inflater, parent, false))
            // Body and size variants share one horizontal chip holder; only colour, scale and
            // single variants have their own.
            DetailIds.BODY_VARIANT.ordinal,
            DetailIds.SIZE_VARIANT.ordinal -> BodyVariantVH(ItemProductDetailVariantBinding.inflate(inflater, parent, false))
            DetailIds.SCALE_VARIANT.ordinal -> ScaleVariantVH(ItemProductDetailScaleVariantBinding.inflate(inflater, parent, false))
            DetailIds.SINGLE_VARIANT.ordinal -> SingleVariantVH(ItemProductDetailSingleVariantBinding.inflate(inflater, parent, false))
            DetailIds.CONDITIONAL_DATA.ordinal -> ConditionalItemVH(ItemConditionalDiscountBinding.inflate(inflater, parent, false))
            DetailIds.CONDITIONAL_HEADER.ordinal -> ConditionalHeaderVH(ItemConditionalHeaderBinding.inflate(inflater, parent, false))
            DetailIds.RELATIONS.ordinal -> RelationsVH(ItemProductDetailRelationBinding.inflate(inflater, parent, false))
            else -> EmptyBindingViewHolder(parent.context)
        } as CSBindingHolder<BaseDetailModel>
    }

    override fun onViewAttachedToWindow(holder: CSBindingHolder<BaseDetailModel>) {
        super.onViewAttachedToWindow(holder)
        // Hands the caller each attached holder together with the item at its current position;
        // a removed row, attached only for its disappearing animation, has none.
        currentList.getOrNull(holder.absoluteAdapterPosition)?.let { this.onViewAttachedToWindow.invoke(holder to it) }
    }

    override fun onViewRecycled(holder: CSBindingHolder<BaseDetailModel>) {
        // A null state leaves the previous entry for this position in place rather than clearing
        // it.
        if (holder.saveState() != null) {
            nestedRvState.put(holder.adapterPosition, holder.saveState())
        }
        super.onViewRecycled(holder)
    }

    /**
     * Name text that can be selected and whose links can be followed; it is rebuilt fully on every
     * bind or payload.
     */
    inner class ProductNameVH(val binding: ItemProductDetailNameBinding) : CSBindingHolder<ProductName>(binding) {
        override fun bindData(data: ProductName) {
            binding.root.apply {
                // Selection is switched off while the text and listeners are replaced and switched
                // back on in the posted block, after this bind pass has finished.
                setTextIsSelectable(false)
                text = data.text
                // Whenever the name loses focus it asks for focus again.
                setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) binding.root.requestFocus()
                }
                // Returning true from onCreateActionMode lets the selection action mode start.
                // Returning false from the prepare and click callbacks leaves the menu and item
                // handling to the TextView's defaults.
                customSelectionActionModeCallback = object : ActionMode.Callback {
                    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = true

                    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

                    override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false

                    override fun onDestroyActionMode(mode: ActionMode) = Unit
                }

                post {
                    setTextIsSelectable(true)
                    // Only links that parseDeepLink turns into a destination cause navigation; a
                    // null link or an unknown one does nothing.
                    setOnLinkClick { link ->
                        if (link != null) parseDeepLink(link)?.let { binding.root.findNavController().navigate(it) }
                        false
                    }
                }
            }
        }

        /**
         * Payloads whose first element is not a ProductName are ignored; the other holders follow
         * the same rule with their own model type.
         */
        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? ProductName ?: return
            bindData(data)
        }
    }

    /**
     * The ask button's label and visibility come from the model, and its click goes to a direction
     * the model already built.
     */
    inner class SellerVH(val binding: ItemProductDetailSellerBinding) : CSBindingHolder<Seller>(binding) {
        override fun bindData(data: Seller) {
            binding.buyBox.setData(data.buyBox)
            binding.askBtn.setText(data.titleRes)
            binding.askBtn.isVisible = data.showAskButton
            binding.askBtn.debounceClick {
                it.findNavController().navigate(data.direction)
            }
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? Seller ?: return
            bindData(data)
        }
    }

    inner class SaleInfoVH(val binding: ItemProductDetailSaleInfoBinding) : CSBindingHolder<SaleInfo>(binding) {
        override fun bindData(data: SaleInfo) {
            binding.text.addSpan(data.info)
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? SaleInfo ?: return
            bindData(data)
        }
    }

    /**
     * The date row warns before opening the picker when a region is required but none is set. For
     * example, hasRegion=false with regionRequired=true shows the dialog; any other pair navigates
     * straight away.
     */
    inner class DateVH(val binding: ItemProductDetailDateBinding) : CSBindingHolder<Date>(binding) {
        override fun bindData(data: Date) {
            binding.root.setTitleDescription(data.titleRes, data.description)
            binding.root.debounceClick {
                if (!data.hasRegion && data.regionRequired) {
                    context.dialog {
                        setMessage(R.string.datepicker_warning)
                        setTitle(R.string.warning_info)
                        // Confirming goes on to the same direction the direct path uses; `it` is
                        // the clicked row captured from the outer click lambda.
                        setPositiveButton(R.string.warning_okay) { _, _ ->
                            it.findNavController().navigate(data.direction)
                        }
                        // Cancelling only closes the dialog, and no navigation happens.
                        setNegativeButton(R.string.warning_cancel, null)
                    }
                } else {
                    it.findNavController().navigate(data.direction)
                }
            }
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? Date ?: return
            bindData(data)
        }
    }

    /**
     * The city row always opens the global address filter and then reports the click to the view
     * model. The row's own model only supplies the text.
     */
    inner class CityVH(val binding: ItemProductDetailCityBinding) : CSBindingHolder<City>(binding) {
        override fun bindData(data: City) {
            binding.root.setTitleDescription(data.title, data.description)
            binding.root.debounceClick {
                it.findNavController().navigate(NavGraphDirections.actionGlobalAddressFilter())
                vm.sendAddressFilterClicked()
            }
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? City ?: return
            bindData(data)
        }
    }

    inner class SameDaySwitchVH(val binding: ItemProductDetailSameDaySwitchBinding) :
        CSBindingHolder<SameDaySwitch>(binding) {
        override fun bindData(data: SameDaySwitch) {
            // The old listener is removed before isChecked is set, so restoring the model's state
            // cannot call vm.updateSameDay through a listener left from an earlier bind. Only user
            // toggles after the new listener is attached reach the view model.
            binding.useSameDay.setOnCheckedChangeListener(null)
            binding.useSameDay.isChecked = data.isChecked
            binding.useSameDay.text = data.text
            binding.useSameDay.onCheckedChangeWithDebounce { _, isChecked ->
                vm.updateSameDay(isChecked)
            }
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? SameDaySwitch ?: return
            bindData(data)
        }
    }

    inner class QuestionAnswerVH(val binding: ItemProductDetailQuestionsAnswersBinding) :
        CSBindingHolder<QuestionsAnswers>(binding) {

        /**
         * A row either shows the seller's question with a "show all" action, or shows the no-data
         * block with an ask button; the two are never visible together.
         */
        override fun bindData(data: QuestionsAnswers) {
            val hasSellerQuestion = !data.model.sellerQuestion.isNull()
            binding.questionAnswerView.isVisible = hasSellerQuestion
            if (hasSellerQuestion) binding.questionAnswerView.setData(data.model.sellerQuestion!!)
            data.buyBox?.let { binding.sellerName.setData(it) }
            // The seller header is shown only when a buy box is present, regardless of whether a
            // question exists.
            binding.sellerName.isVisible = data.buyBox.isNotNull()
            binding.noDataRoot.isVisible = hasSellerQuestion.not()
            binding.showAll.isVisible = hasSellerQuestion
            binding.title.text = data.model.title
            binding.noDataBtn.debounceClick {
                // A logged-in user goes straight to the ask screen for this product. Otherwise the
                // login destination is opened and handed the ask screen's destination id and
                // argument bundle, both built from the same productId.
                val direction =
                    data.takeIf { UserSession.getInstance().isLoggedIn() }
                        ?.run { NavGraphDirections.actionGlobalCytaLia(productId) }
                        ?: NavGraphDirections.actionGlobalLogin(
                            navDirection = NavDirectionParcelize(
                                R.id.cytaLiaFragment,
                                AskToSellerFragmentArgs(data.productId).toBundle()
                            )
                        )
                it.findNavController().navigate(direction)
            }

            // The full questions list receives the product id, the button text and the isActive
            // flag as they are in the bound model.
            binding.showAll.debounceClick {
                it.findNavController().navigate(
                    NavGraphDirections.actionGlobalQuestionsAnswers(
                        data.productId,
                        data.buttonText,
                        data.isActive
                    )
                )
            }
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? QuestionsAnswers ?: return
            bindData(data)
        }
    }

    /**
     * Product cards for the recommendation widgets, all drawn with the shared ProductConfig.
     */
    inner class ProductWidgetVH(val binding: ItemProductDetailProductWidgetBinding) : CSBindingHolder<ProductWidget>(binding) {
        @SuppressLint("UnsafeOptInUsageError")
        override fun bindData(data: ProductWidget) {
            binding.root.bind(data.product, ProductConfig)
            binding.root.debounceClick {
                // The card is told about the click before any navigation, so it is told even when
                // the URL does not parse.
                binding.root
                    .notifyClicked()
                // A null URL becomes an empty string; if parseDeepLink returns null for it, the
                // tap navigates nowhere.
                val location = data.product.url ?: ""
                parseDeepLink(location)?.apply {
                    // The ad model, a fixed source label and the web link (empty when absent) are
                    // added to the parsed destination's arguments under these keys.
                    arguments.putParcelable("adsModel", data.product.adsModel)
                    arguments.putString("sourceType", "ProductDetail")
                    arguments.putString("webLink", data.product.webLink ?: "")
                    binding.root.findNavController().navigate(this)
                }
            }
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? ProductWidget ?: return
            bindData(data)
        }
    }

    inner class RealTimeVH(val binding: ItemRealTimeWidgetBinding) : CSBindingHolder<RealTimeWidget>(binding) {
        override fun bindData(data: RealTimeWidget) {
            binding.message.text = data.message
            binding.title.text = data.title
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? RealTimeWidget ?: return
            bindData(data)
        }
    }

    inner class WidgetHeaderVH(val binding: ItemProductDetailWidgetTitleBinding) : CSBindingHolder<WidgetTitle>(binding) {
        override fun bindData(data: WidgetTitle) {
            binding.root.setText(data.titleRes)
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? WidgetTitle ?: return
            bindData(data)
        }
    }

    /**
     * Seller info text whose embedded links are routed through parseDeepLink, as in the name and
     * summary rows.
     */
    inner class MarketPlaceVH(val binding: ItemProductDetailMarketPlaceBinding) : CSBindingHolder<SellerInfo>(binding) {
        override fun bindData(data: SellerInfo) {
            binding.root.applyText(data.info)
            binding.root.setOnLinkClick { link ->
                if (link != null) parseDeepLink(link)?.let { binding.root.findNavController().navigate(it) }
                false
            }
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? SellerInfo ?: return
            bindData(data)
        }
    }

    inner class ReportErrorVH(val binding: ItemProductDetailReportErrorBinding) : CSBindingHolder<ReportError>(binding) {
        override fun bindData(data: ReportError) {
            // Each tap builds a new sheet that lists the report reasons by name.
            binding.root.debounceClick {
                context.apply {
                    val dropDown = DropDownSheetDialog(this, config = DropDownSheetDialog.Config(
                            title = getString(R.string.report_error_reason),
                            data = data.items.map { item -> item.name }.toDropDownItems()
                        ))
                    // The picked position indexes straight back into data.items; this works
                    // because map keeps the order. For example, tapping the second name reports
                    // items[1].value.
                    dropDown.setOnItemSelectListener { position, _ ->
                        vm.reportError(data.items[position].value)
                    }
                    // Sending the screen event is wrapped in runCatching, so a failed cast or a
                    // missing parent fragment still lets the sheet open.
                    runCatching {
                        (binding.root.findParentFragment() as CoreFragment).sendScreenEvent("Error Report")
                    }
                    dropDown.show()
                }
            }
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? ReportError ?: return
            bindData(data)
        }
    }

    inner class OtherSellersVH(val binding: ItemProductDetailListBinding) : CSBindingHolder<OtherSellers>(binding) {

        /**
         * The lazy layout manager, adapter and decoration are built once for each holder and
         * reused on every bind. This is why saveState and restoreState act on the same layout
         * manager the nested list is using.
         */
        private val layoutManager by lazy { linearLayoutManager(true) }
        private val adapter by lazy { OtherSellerAdapter() }
        private val decorator by lazy { dividerDecoration(0, R.drawable.divider_grid_3, includeLast = false) }

        override fun bindData(data: OtherSellers) {
            binding.rv.attach(adapter, layoutManager, listOf(decorator))
            // With clipping off on both the row and its list, children may draw outside their own
            // bounds.
            binding.root.apply {
                clipChildren = false
                clipToPadding = false
            }
            binding.rv.apply {
                clipChildren = false
                clipToPadding = false
            }
            binding.title.setText(R.string.buy_box_other_sellers_of_the_product)
            adapter.submitList(data.sellers)
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? OtherSellers ?: return
            bindData(data)
        }

        /**
         * The returned scroll state is what the outer adapter stores by position in onViewRecycled
         * and hands back after the next bind.
         */
        override fun saveState(): Parcelable? {
            return layoutManager.onSaveInstanceState()
        }

        override fun restoreState(parcelable: Parcelable) {
            layoutManager.onRestoreInstanceState(parcelable)
        }
    }

    inner class MoreCategoriesVH(val binding: ItemProductDetailListBinding) :
        CSBindingHolder<MoreCategories>(binding) {

        /**
         * Categories are laid out in rows with the items in each row centered, and the title is
         * centered to match. This holder saves no scroll state.
         */
        private val layoutManager by lazy {
            FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.CENTER
            }
        }
        private val adapter by lazy { RecommendedCategoryAdapter() }

        override fun bindData(data: MoreCategories) {
            binding.title.text = data.title
            binding.title.gravity = Gravity.CENTER
            binding.rv.attach(adapter, layoutManager)
            adapter.submitList(data.suggests)
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? MoreCategories ?: return
            bindData(data)
        }
    }

    inner class ReviewHeaderVH(val binding: ItemProductDetailReviewHeaderBinding) : CSBindingHolder<ReviewHeader>(binding) {
        /**
         * Counts above 99999 are capped and shown with a plus sign. For example, 123456 shows
         * 99999 followed by "+", while 99999 itself is shown exactly.
         */
        private fun reviewCountText(count: Int): String {
            return if (count > 99999) String.format(
                "%d+ De\u011ferlendirme",
                99999
            ) else String.format("%d De\u011ferlendirme", count)
        }

        override fun bindData(data: ReviewHeader) {
            binding.textReviewCount.text = reviewCountText(data.reviewCount)
            // The star view gets the average converted by toRating, and the text shows the same
            // average formatted with AverageFormat.DEFAULT.
            binding.ratingView.setRating(data.ratingAverage.toRating())
            binding.textAverageRating.text = data.ratingAverage.reviewAverage(AverageFormat.DEFAULT)
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? ReviewHeader ?: return
            bindData(data)
        }
    }

    inner class ReviewsVH(val binding: ItemProductDetailReviewBinding) : CSBindingHolder<Review>(binding) {
        override fun bindData(data: Review) {
            binding.root.setReview(data.review)
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? Review ?: return
            bindData(data)
        }
    }

    /**
     * Only sets the "see all" click, which goes to the direction already held in the model.
     */
    inner class ReviewFooterVH(val binding: ItemProductDetailReviewFooterBinding) : CSBindingHolder<ReviewFooter>(binding) {
        override fun bindData(data: ReviewFooter) {
            binding.btnSeeAllComments.debounceClick {
                it.findNavController().navigate(data.direction)
            }
        }
    }

    inner class SameDayProductVH(val binding: ItemProductDetailSameDayProductsBinding) :
        CSBindingHolder<SameDayProduct>(binding) {
        /**
         * The "see all" tap does nothing when the product link does not parse into a destination.
         */
        override fun bindData(data: SameDayProduct) {
            binding.alternateProduct.setAlternateProduct(data.product)
            binding.seeAll.debounceClick { view ->
                parseDeepLink(data.product.link)?.let { view.findNavController().navigate(it) }
            }
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? SameDayProduct ?: return
            bindData(data)
        }
    }

    inner class DescriptionVH(val binding: ItemProductDetailDescriptionBinding) : CSBindingHolder<Description>(binding) {
        override fun bindData(data: Description) {
            binding.description.let { textView ->
                textView.setOnLinkClick { url -> if (url != null) parseDeepLink(url)?.run { binding.root.findNavController().navigate(this) }; false }
                textView.addEllipsizeListener { isEllipsized ->
                    binding.showAllDescription.isVisible = isEllipsized
                }
                textView.maxLines = data.limit
                textView.text = data.description
                // Checks right away as well; both this check and the listener write the same
                // visibility, so the button follows whichever reports last. For example, a limit
                // of 4 with a description longer than 4 lines shows the button once the text is
                // ellipsized.
                binding.showAllDescription.isVisible = textView.isEllipsized()
                binding.tvProductSafety.isVisible = data.showProductSafetyInfo
                // The sheet always receives the full description, not the truncated text, with the
                // product description title string.
                binding.showAllDescription.debounceClick {
                    it.findNavController().navigate(
                        NavGraphDirections.actionGlobalTextSheet(
                            TextSheetArgs(
                                data.description,
                                context.getString(R.string.product_exp)
                            )
                        )
                    )
                }
                binding.tvProductSafety.debounceClick {
                    // Product safety navigation uses the product id from the bound model.
                    it.findNavController().navigate(NavGraphDirections.actionGlobalProductSafety(data.productId))
                }
            }
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? Description ?: return
            bindData(data)
        }
    }

    /**
     * Summary text whose links go through parseDeepLink; links that do not parse are ignored.
     */
    inner class SummaryVH(val binding: ItemProductDetailSummaryBinding) : CSBindingHolder<Summary>(binding) {
        override fun bindData(data: Summary) {
            binding.summary.text = data.summary
            binding.summary.setOnLinkClick { url ->
                if (url != null) parseDeepLink(url)?.let { binding.root.findNavController().navigate(it) }
                false
            }
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? Summary ?: return
            bindData(data)
        }
    }

    inner class VisualConfirmVH(val binding: ItemProductDetailVisualConfirmBinding) :
        CSBindingHolder<VisualConfirmWarn>(binding) {
        override fun bindData(data: VisualConfirmWarn) {
            // The warning text view is made visible on every bind, whatever state the layout left
            // it in.
            binding.visualConfirmLayout.visualConfirmationText.isVisible = true
            binding.visualConfirmLayout.visualConfirmationText.text = data.text
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? VisualConfirmWarn ?: return
            bindData(data)
        }
    }

    inner class DeliveryDateWarnVH(val binding: ItemProductDetailDeliveryDateWarnBinding) :
        CSBindingHolder<DeliveryDateWarn>(binding) {
        override fun bindData(data: DeliveryDateWarn) {
            // One flag chooses all three colours. True gives green text, a green background tint
            // and a green icon; false gives black text, a grey background and a grey icon.
            val before24HoursInCargo = data.before24HoursInCargo
            binding.deliveryText.setTextColor(context.getColor(if (before24HoursInCargo) R.color.green_0 else R.color.black))
            binding.root.backgroundTintList =
                context.getColor(if (before24HoursInCargo) R.color.green_pos_100 else R.color.grey_pos_100)
                    .toColorStateList()
            // The condition is written negated here, but it gives the same mapping as the two
            // lines above.
            ImageViewCompat.setImageTintList(
                binding.icon,
                context.getColorStateList(if (!before24HoursInCargo) R.color.grey_neg_100 else R.color.green_0)
            )
            binding.deliveryText.text = data.text
            binding.deliveryText.setLegalInformationMessage(data.legalInformationMessage)
            // An empty warning message hides the same-day line, and the highlighted text is still
            // assigned.
            binding.sameDayProducts.isVisible = data.warningMessage.isNotEmpty()
            binding.sameDayProducts.text =
                SpannableString.valueOf(data.warningMessage).highlight(highlightText = data.highlightText)
            // A non-empty link makes the whole row open it; the early return skips the clearing
            // below.
            if (data.warningLink.isNotEmpty()) {
                binding.root.setOnClickListener {
                    binding.root.findNavController().navigateToLink(data.warningLink)
                }
                return
            }
            // Without a link the listener is cleared, so a recycled holder cannot keep opening a
            // link from a previous product.
            binding.root.setOnClickListener(null)
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? DeliveryDateWarn ?: return
            bindData(data)
        }
    }

    inner class EditCustomizationVH(val binding: ItemProductDetailCustomizeEditBinding) :
        CSBindingHolder<CustomizeEdit>(binding) {

        override fun bindData(data: CustomizeEdit) {
            // The row title is a fixed string resource, and the model's content is not used; a tap
            // asks the view model to start customization.
            binding.root.setTitleDescription(R.string.personalize)
            binding.root.debounceClick {
                vm.startCustomization()
            }
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? CustomizeEdit ?: return
            bindData(data)
        }
    }

    inner class CustomizableWarnVH(val binding: ItemProductDetailCustomizeWarnBinding) :
        CSBindingHolder<CustomizeAddCartWarn>(binding) {

        override fun bindData(data: CustomizeAddCartWarn) {
            binding.root.applyText(data.text)
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? CustomizeAddCartWarn ?: return
            bindData(data)
        }
    }

    inner class CouponsVH(val binding: ItemProductDetailListBinding) :
        CSBindingHolder<Coupons>(binding) {
        /**
         * Like the other sellers row: the lazy members are reused across binds, so the saved and
         * restored scroll state belongs to the layout manager of this nested list.
         */
        private val adapter by lazy { CouponsAdapter() }
        private val layoutManager by lazy { linearLayoutManager(true) }
        private val decorator by lazy { dividerDecoration(0, R.drawable.divider_grid_3, includeLast = false) }

        override fun bindData(data: Coupons) {
            binding.root.apply {
                clipChildren = false
                clipToPadding = false
            }
            binding.rv.apply {
                clipChildren = false
                clipToPadding = false
            }
            binding.title.setText(R.string.coupons_coupons)
            adapter.submitList(data.coupons)
            binding.rv.attach(adapter, layoutManager, listOf(decorator))
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? Coupons ?: return
            bindData(data)
        }

        override fun saveState(): Parcelable? {
            return layoutManager.onSaveInstanceState()
        }

        override fun restoreState(parcelable: Parcelable) {
            layoutManager.onRestoreInstanceState(parcelable)
        }
    }

    inner class PaymentOptionsVH(val binding: ItemProductDetailListBinding) : CSBindingHolder<PaymentOptions>(binding) {
        /**
         * Payment options keep their scroll position the same way as the coupons and sellers rows,
         * with a narrower divider.
         */
        private val adapter by lazy { PaymentOptionsAdapter() }
        private val layoutManager by lazy { linearLayoutManager(true) }
        private val decorator by lazy { dividerDecoration(0, R.drawable.divider_grid_2, includeLast = false) }

        override fun bindData(data: PaymentOptions) {
            binding.root.apply {
                clipChildren = false
                clipToPadding = false
            }
            binding.rv.apply {
                clipChildren = false
                clipToPadding = false
            }
            binding.title.setText(R.string.payment_info)
            binding.rv.attach(adapter, layoutManager, listOf(decorator))
            adapter.submitList(data.images)
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? PaymentOptions ?: return
            bindData(data)
        }

        override fun saveState(): Parcelable? {
            return layoutManager.onSaveInstanceState()
        }

        override fun restoreState(parcelable: Parcelable) {
            layoutManager.onRestoreInstanceState(parcelable)
        }
    }

    inner class SpecsVH(val binding: ItemProductDetailSpecsBinding) : CSBindingHolder<Specs>(binding) {
        private val adapter by lazy { TechnicalAdapter() }
        private val layoutManager by lazy { linearLayoutManager() }
        private val decorator by lazy { dividerDecoration(drawable = R.drawable.divider, includeLast = false) }

        override fun bindData(data: Specs) {
            // Only the first limit specs are listed, and take throws if limit is negative. For
            // example, 12 specs with limit 5 show 5 rows and reveal the button, which opens all
            // 12. A limit of 12 or more shows every spec and hides the button.
            adapter.submitList(data.specs.take(data.limit))
            binding.rv.attach(adapter, layoutManager, listOf(decorator))
            binding.showMoreLess.isVisible = data.specs.size > data.limit
            binding.showMoreLess.debounceClick {
                it.findNavController().navigate(NavGraphDirections.actionGlobalTechnicalSpecs(data.specs.toTypedArray()))
            }
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? Specs ?: return
            bindData(data)
        }
    }

    inner class RelationsVH(val binding: ItemProductDetailRelationBinding) : CSBindingHolder<Relations>(binding) {
        /**
         * A checked row means the relation is selected. A tap reaches the view model only when the
         * row is not checked, so tapping the chosen relation again does nothing.
         */
        private fun setData(data: ProductRelation) {
            binding.root.isChecked = data.selected
            binding.title.text = data.name
            binding.price.text = data.price.toPriceText()
            binding.root.debounceClick {
                if (!binding.root.isChecked) {
                    vm.onRelationClick(data)
                }
            }
        }

        override fun bindData(data: Relations) {
            setData(data.relation)
        }

        /**
         * Ignores the payload and re-reads the model at the holder's current position. So
         * currentList must already hold the new Relations at that index, and the holder must have
         * a valid position when this runs.
         */
        override fun update(payload: List<Any>) {
            val data = currentList[absoluteAdapterPosition] as Relations
            setData(data.relation)
        }
    }

    inner class ColorVariantVH(val binding: ItemProductDetailVariantBinding) :
        CSBindingHolder<FeatureVariant>(binding) {

        /**
         * The chip adapter reports a picked feature straight to vm.updateFeature, and the lazy
         * layout manager is the one whose state is saved and restored.
         */
        private val layoutManager by lazy { linearLayoutManager(true) }
        private val adapter by lazy {
            ColorVariantAdapter(vm::updateFeature)
        }
        private val decorator by lazy {
            dividerDecoration(0, R.drawable.divider_grid_3, includeLast = false)
        }

        /**
         * The error line is updated first, then the title and chips, and the list scrolls so the
         * selected chip is centered.
         */
        override fun bindData(data: FeatureVariant) {
            handleError(data)
            binding.title.applyText(data.title)
            adapter.submitList(data.features)
            binding.rv.attach(adapter, layoutManager, listOf(decorator))
            binding.rv.scrollToCenter(data.selectedPosition)
        }

        override fun update(payload: List<Any>) {
            val update = payload.firstOrNull() as? AdapterUpdate ?: return
            val variant = update.item as FeatureVariant
            // A validation payload only refreshes the error line; the chips and scroll position
            // stay as they are.
            if (update.isFeatureValidation) {
                handleError(variant)
                return
            }
            handleError(variant)
            binding.title.applyText(variant.title)
            // Decorations are invalidated in the submit callback, after the new list is applied,
            // so dividers match the new item count.
            adapter.submitList(variant.features) {
                binding.rv.invalidateItemDecorations()
            }
            binding.rv.scrollToCenter(variant.selectedPosition)
        }

        /**
         * hasError takes priority over hasSelectionError. For example, with both flags set the
         * empty-variants message naming the title is shown; with neither set the line is hidden
         * and its text cleared.
         */
        private fun handleError(data: FeatureVariant) {
            binding.error.isVisible = data.hasError || data.hasSelectionError
            binding.error.text = when {
                data.hasError -> context.getString(
                    R.string.productdetail_feature_valide_empty_variants, data.title
                )
                data.hasSelectionError -> context.getString(R.string.productdetail_feature_valide_text)
                else -> null
            }
        }

        override fun saveState(): Parcelable? {
            return layoutManager.onSaveInstanceState()
        }

        override fun restoreState(parcelable: Parcelable) {
            layoutManager.onRestoreInstanceState(parcelable)
        }
    }

    inner class BodyVariantVH(val binding: ItemProductDetailVariantBinding) :
        CSBindingHolder<FeatureVariant>(binding) {

        private val layoutManager by lazy { linearLayoutManager(true) }
        private val adapter by lazy {
            BodyVariantAdapter(vm::updateFeature)
        }

        private val decorator by lazy { dividerDecoration(0, R.drawable.divider_grid_2, includeLast = false) }

        /**
         * The minimum width is set before the list is submitted, so the new chips use it.
         */
        override fun bindData(data: FeatureVariant) {
            binding.title.text = data.title
            adapter.setMinWidth(data.minWidth)
            adapter.submitList(data.features)
            binding.rv.attach(adapter, layoutManager, listOf(decorator))
            binding.rv.scrollToCenter(data.selectedPosition)
            handleError(data)
        }

        /**
         * The non-validation path updates only the chips, the scroll and the error line. The title
         * and minimum width keep the values from the last full bind.
         */
        override fun update(payload: List<Any>) {
            val update = payload.firstOrNull() as? AdapterUpdate ?: return
            val variant = update.item as FeatureVariant
            if (update.isFeatureValidation) {
                handleError(variant)
                return
            }
            adapter.submitList(variant.features) {
                binding.rv.invalidateItemDecorations()
            }
            binding.rv.scrollToCenter(variant.selectedPosition)
            handleError(variant)
        }

        private fun handleError(data: FeatureVariant) {
            binding.error.isVisible = data.hasError || data.hasSelectionError
            binding.error.text = when {
                data.hasError -> context.getString(
                    R.string.productdetail_feature_valide_empty_variants, data.title
                )
                data.hasSelectionError -> context.getString(R.string.productdetail_feature_valide_text)
                else -> null
            }
        }

        override fun saveState(): Parcelable? {
            return layoutManager.onSaveInstanceState()
        }

        override fun restoreState(parcelable: Parcelable) {
            layoutManager.onRestoreInstanceState(parcelable)
        }
    }

    inner class ScaleVariantVH(val binding: ItemProductDetailScaleVariantBinding) :
        CSBindingHolder<FeatureVariant>(binding) {
        override fun bindData(data: FeatureVariant) {
            binding.title.text = data.title
            // The placeholder asks the user to choose the variant named by the title.
            binding.dropdownLayout.setPlaceholderText(context.getString(R.string.product_detail_select_x, data.title))
            binding.dropDown.setItems(data.dropDownFeatures)
            // The listener is removed before the selection is restored, so setting the model's
            // choice cannot call vm.updateFeature.
            binding.dropDown.setOnItemSelectedListener(null)
            // A selectedPosition of -1 means nothing is chosen and clears the dropdown; any other
            // value must be a valid index into dropDownFeatures.
            if (data.selectedPosition != -1)
                binding.dropDown.select(data.dropDownFeatures[data.selectedPosition])
            else binding.dropDown.select(null)
            // The picked item's key indexes data.features, so dropdown keys must be indices into
            // that list.
            binding.dropDown.setOnItemSelectedListener { selected ->
                vm.updateFeature(data.features[selected.key])
            }
            handleError(data)
        }

        override fun update(payload: List<Any>) {
            val update = payload.firstOrNull() as? AdapterUpdate ?: return
            val variant = update.item as FeatureVariant
            if (update.isFeatureValidation) {
                handleError(variant)
                return
            }
            bindData(variant)
        }

        private fun handleError(data: FeatureVariant) {
            // A variant with hasError disables the dropdown entirely, as well as showing the same
            // error text rules as the chip holders.
            binding.dropdownLayout.isEnabled = !data.hasError
            binding.error.isVisible = data.hasError || data.hasSelectionError
            binding.error.text = when {
                data.hasError -> context.getString(
                    R.string.productdetail_feature_valide_empty_variants, data.title
                )
                data.hasSelectionError -> context.getString(R.string.productdetail_feature_valide_text)
                else -> null
            }
        }
    }

    inner class SingleVariantVH(val binding: ItemProductDetailSingleVariantBinding) :
        CSBindingHolder<SingleVariant>(binding) {
        override fun bindData(data: SingleVariant) {
            binding.root.applyText(data.text)
        }
    }

    inner class ConditionalHeaderVH(val binding: ItemConditionalHeaderBinding) :
        CSBindingHolder<ConditionalHeader>(binding) {
        override fun bindData(data: ConditionalHeader) {
            val item = data.response
            // "Show all" appears only for more than two discounts, and a null list counts as none.
            // For example, three discounts show it, while two do not.
            binding.showAllTv.isVisible = (item.conditionalDiscounts ?: emptyList()).size > 2
            binding.productDiscountTitle.text = item.title
            binding.productDiscountTitle.debounceClick {
                val title = item.title
                val toolTip = item.toolTip
                // A new bottom sheet is built on each tap, and its content is set before the title
                // and tooltip are checked.
                val behaviour = BottomSheetDialog(context, R.style.CS_Sheet)
                val sheetBinding = ItemInfoSheetBinding.inflate(LayoutInflater.from(context))
                behaviour.setContentView(sheetBinding.root)
                // A missing title or tooltip throws inside runCatching, so the sheet is never
                // shown. The exception is then sent to Crashlytics. For example, a title with a
                // null tooltip sets the sheet title, records the error and shows nothing.
                val result = runCatching {
                    if (title != null) {
                        sheetBinding.sheetTitle.text = title
                    } else {
                        throw IllegalArgumentException("Invalid title type: " + String::class)
                    }
                    if (toolTip != null) {
                        sheetBinding.body.text = toolTip
                    } else {
                        throw IllegalArgumentException("Invalid desc type: " + String::class)
                    }
                    behaviour.show()
                }
                val crashlytics = FirebaseCrashlytics.getInstance()
                result.exceptionOrNull()?.let { crashlytics.recordException(it) }
            }
            binding.showAllTv.debounceClick {
                // The whole header response is passed to the full conditional discounts screen.
                it.findNavController().navigate(NavGraphDirections.actionGlobalConditionalDiscounts(item))
            }
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? ConditionalHeader ?: return
            bindData(data)
        }
    }

    inner class ConditionalItemVH(val binding: ItemConditionalDiscountBinding) :
        CSBindingHolder<ConditionalDiscountItem>(binding) {

        /**
         * Holds the last bound discount so that the timer can be started again whenever the view
         * is reattached.
         */
        private var discount: ConditionalDiscount? = null
        override fun onAttached() {
            start()
        }

        /**
         * Does nothing until a discount has been bound. When the timer calls back, the view model
         * reloads the conditional discount.
         */
        private fun start() {
            discount?.let {
                binding.timer.start(it) { vm.reloadConditionalDiscount() }
            }
        }

        /**
         * Stopping on detach means a timer runs only while its row is attached.
         */
        override fun onDetached() {
            binding.timer.stop()
        }

        /**
         * Binding only stores the discount and does not start the timer; a rebound discount takes
         * effect at the next start.
         */
        override fun bindData(data: ConditionalDiscountItem) {
            discount = data.discount
            binding.text.text = data.discount.conditionalDiscountMessage
            binding.root.debounceClick {
                it.findNavController()
                    .navigateToLink(data.discount.link)
            }
        }

        override fun update(payload: List<Any>) {
            val data = payload.firstOrNull() as? ConditionalDiscountItem ?: return
            bindData(data)
        }
    }

    companion object {
        private const val FEATURE_VALIDATE = "FEATURE_VALIDATE"
        /**
         * One shared card configuration used by every product widget bind.
         */
        private val ProductConfig = ProductItemVerticalView.Config(true)
    }
}
