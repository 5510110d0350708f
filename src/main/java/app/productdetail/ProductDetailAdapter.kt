/*
 * Feeds a RecyclerView of product detail rows. Each element of items is a DetailItem, and its
 * typeOrdinal selects a case in createViewHolder, which inflates a layout, checks that its
 * required child views exist and wraps them in a binding holder. contentLiveData and setItems
 * replace the rows, while the other screen models are stored by name in states. A stored footer
 * model adds one purchase row after the items. Binding hands each row to its BindingViewHolder and
 * then restores any view state that onViewRecycled saved for that position. Row actions go to the
 * optional callbacks, except for the variant choice, which updates viewModel.
 */
package app.productdetail

import comment.photo.ProductDetailViewHolder as ActionBindingHolder
import android.content.Context
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.Navigation
import app.ui.sheet.NavigationAction
import app.ui2.BindingViewHolder
import app.ui2.StateRestoringAdapter
import app.binding.QuestionAnswerHolder
import app.binding.OtherCategoriesButtonBinding
import app.binding.TwoButtonBinding
import app.binding.ProductEditButtonBinding
import app.binding.ProductWidgetRecyclerBinding
import app.binding.TooltipHeaderBinding
import app.binding.RecyclerBinding
import app.ui.binding.SingleTextHolder
import app.binding.SingleTextBinding
import app.binding.ListHeaderBinding
import app.binding.LinearTextBinding2
import app.binding.TextPairBinding
import app.binding.ListItemVariantBinding
import app.ui.binding.MultiKindBinding
import app.binding.GiftDiaryBinding
import app.binding.SeeAllBinding
import callbacks.ProductDetailCallbacks
import com.base.views.AlternateProduct
import com.base.views.QuestionAnswerView
import com.base.widget.DropDownTextView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.productdetail.ProductDetailViewModel
import com.rallemex.rallemex.productdetail.model.DetailIds
import com.rallemex.rallemex.productdetail.views.ProductDetailEditableButton
import com.rallemex.rallemex.productdetail.views.SalesInfoTextView
import com.rallemex.rallemex.productdetail.views.SellerTitleRatingView
import com.rallemex.rallemex.ui.norlalin.EllipsizingTextView
import com.rallemex.rallemex.ui.search.SearchViewModel
import com.rallemex.corev2.widget.CSTextInputLayout
import com.rallemex.corev2.widget.CSTextView
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.willy.ratingbar.BaseRatingBar
import app.ui.binding.MultiViewHolder
import app.binding.TextViewBinding
import com.rallemex.corev2.widget.viewHolder.EmptyViewHolder
import app.helper.ViewFinder
import app.solrorex.SellerAskViewHolder
import app.solrorex.ItemBinder
import app.adapter.DetailItem
import app.adapter.FeatureVariant
import productdetail.ui.DetailUIModel
import com.rallemex.data.models.AbsDropDownModel
import com.rallemex.rallemex.network.model.ProductRelation
import com.rallemex.rallemex.productdetail.model.ReportError

/**
 * Adapter for the product detail list. Each entry in items picks its layout and holder through its
 * view type, and saved view state is kept per position, not per view type.
 */
class ProductDetailAdapter(
        val viewModel: ProductDetailViewModel,
        val searchViewModel: SearchViewModel?,
        val callbacks: ProductDetailCallbacks? = null
) : StateRestoringAdapter() {
    // Last saved view state per adapter position, handed back when that position is bound again
    val savedStates = SparseArray<Parcelable>()
    /**
     * Rows in display order. The list is typed Any, but getItemViewType casts each element to
     * DetailItem, so any other element throws ClassCastException when its view type is requested.
     * contentLiveData and setItems replace the whole list; nothing here changes it one item at a
     * time.
     */
    val items = ArrayList<Any>()

    /**
     * Layouts are inflated with attachToRoot false, which leaves attaching the view to
     * RecyclerView. Most cases cast the root view to the type their binding expects. A layout
     * whose root has a different class therefore fails with ClassCastException when the holder is
     * created, before any item is bound.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ids = DetailIds.NAME
        // A view type with no matching case reaches the else branch and gets a blank view rather
        // than an exception. A new DetailItem type therefore shows nothing until a case is added
        // here.
        return when (viewType) {
            3 -> {
                val view = inflater.inflate(R.layout.list_item_pd_loyalty, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val textView = view as CSTextView
                val binding = SingleTextBinding(textView)
                ItemBinder(binding, 12)
            }
            0 -> {
                val view = inflater.inflate(R.layout.list_item_pd_name, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val textView = view as AppCompatTextView
                val binding = SingleTextHolder(textView, 4)
                ActionBindingHolder(this, binding, 19)
            }
            1 -> {
                val view = inflater.inflate(R.layout.list_item_pd_seller, parent, false)
                // missingId is moved to the next id just before each lookup, so it always names
                // the view being searched for. The exception then names the first required view
                // that was not found. For example, if askBtn is found but sellerTitle is not,
                // missingId is still R.id.sellerTitle and the message names that id.
                var missingId = R.id.askBtn
                val askBtn: MaterialButton? = ViewFinder.findOrNull(R.id.askBtn, view)
                if (askBtn != null) {
                    missingId = R.id.sellerTitle
                    val sellerTitle: SellerTitleRatingView? = ViewFinder.findOrNull(R.id.sellerTitle, view)
                    if (sellerTitle != null) {
                        val layout = view as LinearLayout
                        val binding = MultiKindBinding(layout, askBtn, sellerTitle, 6)
                        return ItemBinder(binding, 21)
                    }
                }
                // This is reached only when a lookup returned null. The success path leaves the
                // function with an explicit return from inside the nested checks, which is why
                // this case does not end with a holder value as the simpler cases do.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                val view = inflater.inflate(R.layout.list_item_pd_sale_infos, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val salesInfo = view as SalesInfoTextView
                // The sales info root fills both view slots of the binding; the layout has no
                // separate child views to look up.
                val binding = SeeAllBinding(14, salesInfo, salesInfo)
                ItemBinder(binding, 19)
            }
            6 -> {
                val view = inflater.inflate(R.layout.list_item_pd_edit_customization, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val button = view as ProductDetailEditableButton
                val binding = ProductEditButtonBinding(button, 2)
                ActionBindingHolder(this, binding, 18)
            }
            7 -> {
                val view = inflater.inflate(R.layout.list_item_pd_city, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val button = view as ProductDetailEditableButton
                val binding = ProductEditButtonBinding(button, 0)
                ActionBindingHolder(this, binding, 17)
            }
            8 -> {
                val view = inflater.inflate(R.layout.list_item_pd_same_day_switch, parent, false)
                // There is only one required child here, so no missingId tracking is needed and
                // the message always names R.id.useSameDay.
                val useSameDay: SwitchMaterial? = ViewFinder.findOrNull(R.id.useSameDay, view)
                if (useSameDay == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.useSameDay))
                }
                val layout = view as LinearLayout
                val binding = SeeAllBinding(15, layout, useSameDay)
                ActionBindingHolder(this, binding, 22)
            }
            9 -> {
                val view = inflater.inflate(R.layout.list_item_pd_date, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val button = view as ProductDetailEditableButton
                val binding = ProductEditButtonBinding(button, 1)
                ItemBinder(binding, 9)
            }
            10 -> {
                // MultiViewHolder.bind does the lookups for this layout, so no missing-view check
                // appears in this case.
                val binding = MultiViewHolder.bind(inflater.inflate(R.layout.item_real_time, parent, false))
                ItemBinder(binding, 15)
            }
            23 -> {
                val view = inflater.inflate(R.layout.list_item_pd_summary, parent, false)
                val summary: TextView? = ViewFinder.findOrNull(R.id.summary, view)
                if (summary == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.summary))
                }
                val layout = view as LinearLayout
                val binding = LinearTextBinding2(layout, summary, 5)
                ItemBinder(binding, 23)
            }
            25 -> {
                val view = inflater.inflate(R.layout.list_item_pd_description, parent, false)
                var missingId = R.id.description
                // The lookup order is description, showAllDescription, tvProductExp and then
                // tvProductSafety, and the first one missing is named in the exception.
                val description: EllipsizingTextView? = ViewFinder.findOrNull(R.id.description, view)
                if (description != null) {
                    val layout = view as LinearLayout
                    missingId = R.id.showAllDescription
                    val showAllDescription: MaterialButton? = ViewFinder.findOrNull(R.id.showAllDescription, view)
                    if (showAllDescription != null) {
                        missingId = R.id.tvProductExp
                        // tvProductExp is only checked for presence. The found view is not kept or
                        // passed to the binding, but if it is absent the holder still cannot be
                        // created.
                        if (ViewFinder.findOrNull<TextView>(R.id.tvProductExp, view) != null) {
                            missingId = R.id.tvProductSafety
                            val productSafety: TextView? = ViewFinder.findOrNull(R.id.tvProductSafety, view)
                            if (productSafety != null) {
                                val binding = MultiViewHolder(layout, description as View, showAllDescription, productSafety, 23)
                                return ItemBinder(binding, 11)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            21 -> {
                val view = inflater.inflate(R.layout.list_item_pd_visual_confirm, parent, false)
                // The confirmation layout is found as a plain View and then cast to TextView. The
                // id must therefore name a TextView or a subclass of it, or creation throws
                // ClassCastException after the null check has passed.
                val confirmView: View? = ViewFinder.findOrNull(R.id.contentVisualConfirmationLayout, view)
                if (confirmView == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contentVisualConfirmationLayout))
                }
                val confirmText = confirmView as TextView
                // The same TextView fills both text slots of the pair binding, and that binding is
                // then wrapped together with the FrameLayout root.
                val confirmBinding = TextPairBinding(confirmText, confirmText, 0)
                val layout = view as FrameLayout
                val binding = SeeAllBinding(16, layout, confirmBinding)
                ItemBinder(binding, 24)
            }
            // These five view types share one layout and holder shape. Because savedStates is
            // keyed by position, each row still keeps its own saved state entry.
            39, 30, 41, 28, 32 -> {
                val view = inflater.inflate(R.layout.list_item_product_detail_product_widget, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val recycler = view as RecyclerView
                val binding = RecyclerBinding(recycler, 0)
                // All five types in this group get the same holder class with the same arguments,
                // so any difference between their rows has to come from the bound item.
                SellerAskViewHolder(this, binding)
            }
            44 -> {
                val view = inflater.inflate(R.layout.list_item_pd_report_error, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val button = view as MaterialButton
                val binding = OtherCategoriesButtonBinding(button, 1)
                ActionBindingHolder(this, binding, 21)
            }
            42 -> {
                // ProductWidgetRecyclerBinding inflates through its own helper, so this case has
                // no explicit root or child checks.
                val binding = ProductWidgetRecyclerBinding.inflate(inflater, parent)
                SellerAskViewHolder(binding)
            }
            33 -> {
                val view = inflater.inflate(R.layout.list_item_pd_ask_to_seller, parent, false)
                // The required views are checked in this order: noDataBtn, noDataImg, noDataMsg,
                // noDataRoot, questionAnswerView, sellerName, showAll. For example, if everything
                // up to questionAnswerView is found and sellerName is missing, the message names
                // R.id.sellerName.
                var missingId = R.id.noDataBtn
                val noDataBtn: MaterialButton? = ViewFinder.findOrNull(R.id.noDataBtn, view)
                if (noDataBtn != null) {
                    missingId = R.id.noDataImg
                    // noDataImg only has to exist. It is not kept or handed to the holder.
                    if (ViewFinder.findOrNull<NetworkImageView>(R.id.noDataImg, view) != null) {
                        missingId = R.id.noDataMsg
                        val noDataMsg: TextView? = ViewFinder.findOrNull(R.id.noDataMsg, view)
                        if (noDataMsg != null) {
                            missingId = R.id.noDataRoot
                            val noDataRoot: LinearLayout? = ViewFinder.findOrNull(R.id.noDataRoot, view)
                            if (noDataRoot != null) {
                                missingId = R.id.questionAnswerView
                                val questionAnswerView: QuestionAnswerView? = ViewFinder.findOrNull(R.id.questionAnswerView, view)
                                if (questionAnswerView != null) {
                                    missingId = R.id.sellerName
                                    val sellerName: SellerTitleRatingView? = ViewFinder.findOrNull(R.id.sellerName, view)
                                    if (sellerName != null) {
                                        missingId = R.id.showAll
                                        val showAll: MaterialButton? = ViewFinder.findOrNull(R.id.showAll, view)
                                        if (showAll != null) {
                                            val root = view as LinearLayout
                                            // Every view found above except noDataImg goes into
                                            // the holder, with the root cast to LinearLayout.
                                            val binding = QuestionAnswerHolder(root, noDataBtn, noDataMsg, noDataRoot, questionAnswerView, sellerName, showAll)
                                            return ItemBinder(binding, 14)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            11 -> {
                // bindDelivery receives the inflated view and does its own lookups, as
                // MultiViewHolder.bind does for the real-time row.
                val binding = MultiViewHolder.bindDelivery(inflater.inflate(R.layout.list_item_pd_delivery_date_warn, parent, false))
                ItemBinder(binding, 10)
            }
            22 -> {
                val binding = ProductWidgetRecyclerBinding.inflate(inflater, parent)
                // View types 22, 38 and 24 inflate the same binding and differ only in the integer
                // passed to DetailSectionHolder.
                DetailSectionHolder(binding, 0)
            }
            26 -> {
                val view = inflater.inflate(R.layout.list_item_pd_specs, parent, false)
                // The two views are looked up in order and missingId names the first one not
                // found.
                var missingId = R.id.rv
                val rv: RecyclerView? = ViewFinder.findOrNull(R.id.rv, view)
                if (rv != null) {
                    missingId = R.id.showMoreLess
                    val showMoreLess: MaterialButton? = ViewFinder.findOrNull(R.id.showMoreLess, view)
                    if (showMoreLess != null) {
                        val layout = view as LinearLayout
                        val binding = ListHeaderBinding(layout, rv, showMoreLess)
                        // Unlike most cases, this one returns the section holder directly instead
                        // of wrapping the binding in an ItemBinder.
                        return ProductDetailSectionHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            43 -> {
                val view = inflater.inflate(R.layout.list_item_pd_market_place, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val textView = view as CSTextView
                val binding = TextViewBinding(textView, 7)
                ItemBinder(binding, 13)
            }
            38 -> {
                val binding = ProductWidgetRecyclerBinding.inflate(inflater, parent)
                DetailSectionHolder(binding, 1)
            }
            5 -> {
                val view = inflater.inflate(R.layout.list_item_pd_customizable_warn, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val textView = view as CSTextView
                val binding = TextViewBinding(textView, 2)
                ItemBinder(binding, 8)
            }
            24 -> {
                val binding = ProductWidgetRecyclerBinding.inflate(inflater, parent)
                DetailSectionHolder(binding, 2)
            }
            36 -> {
                val binding = ListItemVariantBinding.inflateReview(inflater, parent)
                ItemBinder(binding, 18)
            }
            35 -> {
                val view = inflater.inflate(R.layout.list_item_pd_review_header, parent, false)
                // The lookup order is overallRating, ratingBar and then reviewCount, and the first
                // one missing is named in the exception.
                var missingId = R.id.overallRating
                val overallRating: TextView? = ViewFinder.findOrNull(R.id.overallRating, view)
                if (overallRating != null) {
                    missingId = R.id.ratingBar
                    val ratingBar: BaseRatingBar? = ViewFinder.findOrNull(R.id.ratingBar, view)
                    if (ratingBar != null) {
                        missingId = R.id.reviewCount
                        val reviewCount: TextView? = ViewFinder.findOrNull(R.id.reviewCount, view)
                        if (reviewCount != null) {
                            val layout = view as LinearLayout
                            val binding = MultiViewHolder(layout, overallRating, ratingBar, reviewCount as View, 24)
                            return ItemBinder(binding, 17)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            37 -> {
                val view = inflater.inflate(R.layout.list_item_pd_review_footer, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val button = view as MaterialButton
                // The footer's single button fills both button slots of the binding.
                val binding = TwoButtonBinding(button, button, 0)
                ItemBinder(binding, 16)
            }
            14 -> {
                val view = inflater.inflate(R.layout.list_item_pd_alternate_product, parent, false)
                // The lookup order is the alternate product view and then seeAll, and the root
                // must be a LinearLayout.
                var missingId = R.id.alternate_product_view
                val alternateProduct: AlternateProduct? = ViewFinder.findOrNull(R.id.alternate_product_view, view)
                if (alternateProduct != null) {
                    missingId = R.id.seeAll
                    val seeAll: MaterialButton? = ViewFinder.findOrNull(R.id.seeAll, view)
                    if (seeAll != null) {
                        val layout = view as LinearLayout
                        val binding = MultiKindBinding(layout, alternateProduct, seeAll, 4)
                        return ItemBinder(binding, 20)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // These five view types share the widget title layout, the binding and the binder
            // arguments, so they look alike unless their items differ.
            40, 29, 31, 34, 27 -> {
                val view = inflater.inflate(R.layout.list_item_pd_widget_title, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val textView = view as CSTextView
                val binding = TextViewBinding(textView, 8)
                ItemBinder(binding, 25)
            }
            17 -> {
                val binding = GiftDiaryBinding.inflatePdVariantRv(inflater, parent)
                ProductDetailSectionHolder(this, binding, 1)
            }
            // Types 17, 18 and 19 inflate the same variant list. 17 passes 1 to the holder and 18
            // and 19 pass 0.
            18, 19 -> {
                val binding = GiftDiaryBinding.inflatePdVariantRv(inflater, parent)
                ProductDetailSectionHolder(this, binding, 0)
            }
            20 -> {
                val view = inflater.inflate(R.layout.list_item_pd_variant_dropdown, parent, false)
                // error and title are required and are checked first, but only the drop-down and
                // its input layout are passed to the binding. A layout without error or title
                // still fails here.
                var missingId = R.id.error
                val error: TextView? = ViewFinder.findOrNull(R.id.error, view)
                if (error != null) {
                    missingId = R.id.title
                    val title: TextView? = ViewFinder.findOrNull(R.id.title, view)
                    if (title != null) {
                        missingId = R.id.variantDropdown
                        val variantDropdown: DropDownTextView? = ViewFinder.findOrNull(R.id.variantDropdown, view)
                        if (variantDropdown != null) {
                            missingId = R.id.variantDropdownInput
                            val variantDropdownInput: CSTextInputLayout? = ViewFinder.findOrNull(R.id.variantDropdownInput, view)
                            if (variantDropdownInput != null) {
                                val layout = view as LinearLayout
                                val binding = MultiKindBinding(layout, variantDropdown, variantDropdownInput, 15)
                                return ActionBindingHolder(this, binding, 23)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            16 -> {
                val view = inflater.inflate(R.layout.list_item_pd_single_variant, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val textView = view as CSTextView
                val binding = TextViewBinding(textView, 3)
                ItemBinder(binding, 22)
            }
            13 -> {
                val binding = MultiKindBinding.inflateConditionalDiscount(inflater, parent)
                // The conditional discount binding comes from its own inflate helper, so this case
                // has no missing-view checks.
                SellerAskViewHolder(this, binding, 2)
            }
            12 -> {
                val binding = TooltipHeaderBinding.inflateConditionalHeader(inflater, parent)
                ItemBinder(binding, 7)
            }
            4 -> {
                val view = inflater.inflate(R.layout.list_item_pd_relation_row, parent, false)
                var missingId = R.id.name
                // The relation row's root must be a MaterialCardView. Its radio button and price
                // text are checked in that order.
                val name: MaterialRadioButton? = ViewFinder.findOrNull(R.id.name, view)
                if (name != null) {
                    missingId = R.id.price
                    val price: TextView? = ViewFinder.findOrNull(R.id.price, view)
                    if (price != null) {
                        val card = view as MaterialCardView
                        val binding = MultiKindBinding(card, name, price, 5)
                        return ActionBindingHolder(this, binding, 20)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // The purchase row is built in code instead of inflated. Its LinearLayout starts empty
            // and PurchaseHolder adds the children.
            PURCHASE_VIEW_TYPE -> PurchaseHolder(LinearLayout(parent.context))
            else -> {
                // Unknown view types get a plain empty View, so an unexpected typeOrdinal shows a
                // blank row rather than crashing creation.
                val context: Context = parent.context
                EmptyViewHolder(View(context))
            }
        }
    }

    /** The row actions: a variant chosen from a drop-down updates the product, the rest go to the callbacks. */
    fun onEditClicked(view: View) {
        // Without callbacks (the product page) the city search opens, as the first commit's
        // ClickAction mode 0 does, and the address filter click is reported.
        callbacks?.onEditClicked() ?: run {
            // The run block runs whenever the safe call yields null, and that includes callbacks
            // being null. findNavController searches the view and its parents for a NavController
            // and throws IllegalStateException if it finds none, so the view must sit inside a
            // navigation host.
            Navigation.findNavController(view).navigate(NavigationAction(R.id.action_global_citySearchFragment))
            // This is reported only after navigate returns. If navigation throws, no address
            // filter click is recorded.
            viewModel.segmentManager.addressFilterClicked(false)
        }
    }

    /**
     * With callbacks null, this method and the other forwarding methods below do nothing.
     */
    fun onPersonalizeClicked() {
        callbacks?.onPersonalizeClicked()
    }

    /**
     * getOrNull turns a key outside the feature list into a no-op. With three features, a key of 3
     * or -1 updates nothing instead of throwing.
     */
    internal fun onVariantSelected(data: FeatureVariant, selected: AbsDropDownModel) {
        // The drop-down item's key is the feature's position in the variant group.
        data.features.getOrNull(selected.key)?.let { viewModel.updateFeature(it) }
    }

    fun onSwitchChanged(isChecked: Boolean) {
        callbacks?.onSwitchChanged(isChecked)
    }

    /**
     * The position and option are passed through unchanged. The adapter neither checks the
     * position against items nor remembers the choice.
     */
    fun onDeliveryOptionSelected(position: Int, option: ProductRelation) {
        callbacks?.onDeliveryOptionSelected(position, option)
    }

    fun onReviewClicked(section: ReportError) {
        callbacks?.onReviewClicked(section)
    }

    /** Shows the content model's rows, applying its diff when it has one. */
    fun contentLiveData(model: Any?) {
        // A null model, or a model of another type, returns before items is touched, so the
        // current rows stay on screen.
        val content = model as? DetailUIModel ?: return
        items.clear()
        items.addAll(content.elements)
        // The list is already replaced when the diff is dispatched, so the adapter reports the new
        // elements while the updates are applied. When there is no diff, every row is redrawn.
        content.diff?.dispatchUpdatesTo(this) ?: notifyDataSetChanged()
    }

    /** Shows the content model's feature rows (the product feature sheet). */
    fun setItems(model: Any?) {
        // This has the same early return as contentLiveData, so a null model or one of another
        // type leaves the rows unchanged.
        val content = model as? DetailUIModel ?: return
        items.clear()
        // The feature rows are used here rather than elements, and the list is always fully
        // redrawn even if the model carries a diff.
        items.addAll(content.features)
        notifyDataSetChanged()
    }

    // The other screen states are kept by name for the rows, which are bound again with them.
    val states = HashMap<String, Any?>()

    /**
     * Each of these setters stores its value under a fixed name and redraws every row.
     */
    fun headerLiveData(model: Any?) = updateState("header", model)

    fun footerLiveData(model: Any?) = updateState("footer", model)

    fun legalPermissionState(state: Any?) = updateState("legalPermission", state)

    fun couponState(coupons: Any?) = updateState("coupons", coupons)

    fun alternateState(products: Any?) = updateState("alternate", products)

    fun advertState(items: Any?) = updateState("advert", items)

    /**
     * A new value replaces the earlier one under the same name. Passing null keeps the key with a
     * null value, which the footer getter reads as having no footer.
     */
    private fun updateState(name: String, value: Any?) {
        states[name] = value
        notifyDataSetChanged()
    }

    // The footer model (price and add-to-basket text) is shown as the purchase row after the items.
    private val footer get() = states["footer"] as? productdetail.ui.FooterUIModel

    /**
     * For example, 5 items and a stored footer give 6 rows, with the purchase row at position 5.
     * After footerLiveData(null), or a value that is not a FooterUIModel, the count drops back to
     * 5.
     */
    override fun getItemCount(): Int = items.size + (if (footer != null) 1 else 0)

    override fun getItemViewType(position: Int): Int =
        if (position == items.size) PURCHASE_VIEW_TYPE else (items[position] as DetailItem).typeOrdinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created above but the purchase row must be a BindingViewHolder, or binding
        // throws ClassCastException.
        if (holder is PurchaseHolder) return holder.bind(footer!!)
        // Holders from the shared recycler and section cases also go through this cast.
        val bindingHolder = holder as BindingViewHolder
        val item = items[position]
        // Restoring runs after bindItem, so values set by bindItem can be overridden by the saved
        // state.
        bindingHolder.bindItem(item)
        // The lookup uses the position, so each row receives only the state saved for that row.
        val state = savedStates.get(position)
        // When no state was saved for this position, the row keeps what bindItem set.
        if (state != null) {
            bindingHolder.restoreViewState(state)
        }
    }

    /** The purchase row: the price and the button that adds the product to the basket. */
    inner class PurchaseHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
        /**
         * A width of zero with weight 1 lets the price take all the width the button does not use.
         * A LinearLayout is horizontal by default, so the price sits to the left of the button.
         */
        val price = TextView(view.context).also { view.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }
        /**
         * The button is added second with default layout params, so it sits at the right end of
         * the row.
         */
        val purchaseButton = MaterialButton(view.context).also { view.addView(it) }

        fun bind(model: productdetail.ui.FooterUIModel) {
            // A null price shows empty text instead of the text left from an earlier bind.
            price.text = model.price?.let { formatting.formatPrice(it) }.orEmpty()
            purchaseButton.text = model.purchaseButtonText
            // An available product starts its order and goes on to the screen's next purchase step.
            purchaseButton.setOnClickListener {
                // The fragment is found at click time from the row's view. findFragment throws
                // IllegalStateException if the view is not inside a fragment.
                val fragment = androidx.fragment.app.FragmentManager.findFragment<com.rallemex.rallemex.productdetail.ProductDetailFragment>(itemView)
                // On success, the order is started before routing to the next step. On failure,
                // the value is cast to DetailError, so any other type throws ClassCastException,
                // and postValue delivers it to errorState observers on the main thread.
                viewModel.proceedWithPurchase(false, false, {
                    viewModel.startOrder()
                    fragment.routeNextStep()
                }, { viewModel.errorState.postValue(it as productdetail.ui.DetailError) })
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The purchase row and any other holder that is not a BindingViewHolder skip state saving
        // and go straight to the base handling.
        if (holder !is BindingViewHolder) return super.onViewRecycled(holder)
        val bindingHolder = holder as BindingViewHolder
        // A null result leaves any earlier entry for this position in place. The value stored is
        // taken from a second saveViewState call.
        if (bindingHolder.saveViewState() != null) {
            // The position at recycle time is the key, and onBindViewHolder uses the same key when
            // it looks the state up.
            val itemPosition = bindingHolder.adapterPosition
            val state = bindingHolder.saveViewState()
            // The entry for this position is overwritten on every non-null save, so the most
            // recently recycled holder of a position decides what later binds restore.
            savedStates.put(itemPosition, state)
        }
        // The base class is called only after the state has been stored.
        super.onViewRecycled(bindingHolder)
    }

    /**
     * Holds the purchase row's view type, which is shared by getItemViewType and createViewHolder.
     */
    companion object {
        /** The view type of the purchase row; no DetailIds ordinal is negative. */
        const val PURCHASE_VIEW_TYPE = -1
    }
}
