/*
 * Turns a list of order-detail rows into RecyclerView cells. Each OrderListItem subtype is mapped
 * to a layout resource ID, and that ID doubles as the view type. createViewHolder inflates the
 * matching layout, checks its required child views one by one, and wraps them in a binding and a
 * holder. Binding is then delegated to each holder's bindItem with the item at that position.
 * Holders that react to taps, and the attach hook for the video card, report through the callback
 * passed in at construction.
 */
package app.factory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui2.StateRestoringListAdapter
import app.ui2.BaseViewHolder
import app.ui.binding.MultiViewHolder
import app.ui.binding.SingleTextHolder
import app.binding.FrameTextBinding
import app.binding.OrderItemBinding
import app.binding.OrderBannerBinding
import app.binding.OrderUpdateBinding
import app.binding.ProductWidgetRecyclerBinding
import databinding.OrderPersonalizeExtraBinding
import app.binding.LinearHolderBinding
import app.binding.TooltipHeaderBinding
import app.model6.OrderDetailDiffCallback
import app.model6.OrderDetailClick
import app.model6.OrderListItem
import app.helper.ViewFinder
import com.base.views.StepperView
import com.base.widget.OrderBasicInfoView
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextView
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.button.MaterialButton

/**
 * onAction is the single outlet for row events; several holders receive the adapter itself so they
 * can reach it. OrderDetailDiffCallback is handed to the base adapter for comparing old and new
 * lists.
 */
class OrderAdapter(val onAction: (OrderDetailClick) -> Unit): StateRestoringListAdapter<OrderListItem>(OrderDetailDiffCallback) {
    /** Hands a click from one of the rows to the screen. */
    fun onClick(click: OrderDetailClick) = onAction(click)

    /**
     * Layout IDs serve as view types, so every value returned here needs a matching branch in
     * createViewHolder, or the row falls through to createEmptyHolder. Because this when is an
     * expression with no else, the compiler requires a branch for every OrderListItem subtype.
     * Adding a subtype therefore means adding its layout here and a branch below.
     */
    override fun getItemViewType(position: Int) = when(getItem(position)) {
        is OrderListItem.OrderSummary -> R.layout.list_item_order_summary
        is OrderListItem.OrderProduct -> R.layout.list_item_order_product
        is OrderListItem.OrderDetailGridView -> R.layout.list_item_order_detail_grid
        is OrderListItem.OrderStore -> R.layout.list_item_order_store
        is OrderListItem.OrderProductMessageCard -> R.layout.list_item_order_message_card
        is OrderListItem.OrderButtonItems -> R.layout.list_item_order_buttons
        is OrderListItem.OrderInCompletedItem -> R.layout.list_item_order_info
        is OrderListItem.OrderPersonalizeAndExtraItem -> R.layout.list_item_personlize_and_extra_products
        is OrderListItem.OrderProductVideoCard -> R.layout.list_item_order_video_card
        is OrderListItem.OrderBannerItem -> R.layout.list_item_order_banner
        is OrderListItem.OrderSpacerItem -> R.layout.list_item_order_line
        is OrderListItem.OrderDividerItem -> R.layout.list_item_order_space
        is OrderListItem.OrderWarnInfoItem -> R.layout.list_item_order_warn_info
        is OrderListItem.LoyaltyItem -> R.layout.list_item_order_loyalty
    }
    /**
     * Each branch inflates without attaching to parent, then looks up required children in a fixed
     * order. A var named missingId is set to each ID just before its lookup, so the shared throw
     * at the end of the branch names the first absent view. For example, in the product layout, if
     * detailBtn is absent, missingId was last set to detailBtn and the message reports it. A cast
     * such as as TextView? turns an absent view into null but throws ClassCastException if the
     * view exists with another type. Any view type not matched here gets createEmptyHolder.
     */
    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when(viewType) {
            // Two-level check: missingId covers the root-level sections extraProducts and
            // personalize. missingExtraId covers the six children inside extraProducts and is
            // reported against that section's resources.
            R.layout.list_item_personlize_and_extra_products -> {
                val view = layoutInflater.inflate(R.layout.list_item_personlize_and_extra_products, parent, false)
                var missingId = R.id.extraProducts
                val extraProducts = ViewFinder.findChildViewById(R.id.extraProducts, view)
                if (extraProducts != null) {
                    var missingExtraId = R.id.extra_products_count
                    val count = ViewFinder.findChildViewById(R.id.extra_products_count, extraProducts) as TextView?
                    if (count != null) {
                        missingExtraId = R.id.extra_products_price
                        val price = ViewFinder.findChildViewById(R.id.extra_products_price, extraProducts) as TextView?
                        if (price != null) {
                            missingExtraId = R.id.img1
                            val img1 = ViewFinder.findChildViewById(R.id.img1, extraProducts) as NetworkImageView?
                            if (img1 != null) {
                                missingExtraId = R.id.img2
                                val img2 = ViewFinder.findChildViewById(R.id.img2, extraProducts) as NetworkImageView?
                                if (img2 != null) {
                                    missingExtraId = R.id.img3
                                    val img3 = ViewFinder.findChildViewById(R.id.img3, extraProducts) as NetworkImageView?
                                    if (img3 != null) {
                                        missingExtraId = R.id.imgCount
                                        val imgCount = ViewFinder.findChildViewById(R.id.imgCount, extraProducts) as TextView?
                                        if (imgCount != null) {
                                            // missingId moves on to personalize only after all six
                                            // extraProducts children are found.
                                            missingId = R.id.personalize
                                            val personalize = ViewFinder.findChildViewById(R.id.personalize, view)
                                            if (personalize != null) {
                                                // The show child is only checked for presence and is
                                                // not passed on, since the binding is created from
                                                // the root view by bind.
                                                if (ViewFinder.findChildViewById(R.id.show, personalize) as TextView? == null) {
                                                    throw NullPointerException(
                                                        "Missing required view with ID: " +
                                                            personalize.resources.getResourceName(R.id.show)
                                                    )
                                                }
                                                // The root and both sections must be LinearLayouts,
                                                // or the binding's casts throw.
                                                return OrderProductViewHolder(this, OrderPersonalizeExtraBinding.bind(view))
                                            }
                                            // the personalize section itself is missing from the root layout
                                            throw NullPointerException(
                                                "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when any of the six nested lookups fails, and missingExtraId holds
                    // that child's ID. For example, it names img2 when img1 was found but img2 was
                    // not.
                    throw NullPointerException(
                        "Missing required view with ID: " + extraProducts.resources.getResourceName(missingExtraId)
                    )
                }
                // Reached only when the extraProducts section itself is absent, because every
                // later failure throws earlier.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Requires order_btn and then orderText, both as MaterialButtons. The root must be a
            // LinearLayout for the binding's cast.
            R.layout.list_item_order_buttons -> {
                val view = layoutInflater.inflate(R.layout.list_item_order_buttons, parent, false)
                var missingId = R.id.order_btn
                val orderBtn = ViewFinder.findChildViewById(R.id.order_btn, view) as MaterialButton?
                if (orderBtn != null) {
                    missingId = R.id.orderText
                    val orderText = ViewFinder.findChildViewById(R.id.orderText, view) as MaterialButton?
                    if (orderText != null) {
                        return ButtonsViewHolder(this, OrderUpdateBinding(view as LinearLayout, orderBtn, orderText, 1))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // No child lookups happen in this branch; the banner binding is created through its
            // own inflate.
            R.layout.list_item_order_banner -> ProductImageViewHolder(this, OrderBannerBinding.inflate(layoutInflater, parent))
            // Thirteen required children are checked in the order the OrderItemBinding constructor
            // takes them. Each of the three buttons has its own FrameLayout root and TextView
            // badge, and each is looked up separately.
            R.layout.list_item_order_product -> {
                val view = layoutInflater.inflate(R.layout.list_item_order_product, parent, false)
                var missingId = R.id.alerts
                val alerts = ViewFinder.findChildViewById(R.id.alerts, view) as RecyclerView?
                if (alerts != null) {
                    missingId = R.id.detailBtn
                    val detailBtn = ViewFinder.findChildViewById(R.id.detailBtn, view) as TextView?
                    if (detailBtn != null) {
                        missingId = R.id.orderBasicInfoView
                        val orderBasicInfoView = ViewFinder.findChildViewById(R.id.orderBasicInfoView, view) as OrderBasicInfoView?
                        if (orderBasicInfoView != null) {
                            missingId = R.id.other_btn
                            val otherBtn = ViewFinder.findChildViewById(R.id.other_btn, view) as MaterialButton?
                            if (otherBtn != null) {
                                missingId = R.id.other_btn_root
                                val otherBtnRoot = ViewFinder.findChildViewById(R.id.other_btn_root, view) as FrameLayout?
                                if (otherBtnRoot != null) {
                                    missingId = R.id.primary_btn
                                    val primaryBtn = ViewFinder.findChildViewById(R.id.primary_btn, view) as MaterialButton?
                                    if (primaryBtn != null) {
                                        missingId = R.id.primary_btn_root
                                        val primaryBtnRoot = ViewFinder.findChildViewById(R.id.primary_btn_root, view) as FrameLayout?
                                        if (primaryBtnRoot != null) {
                                            missingId = R.id.secondary_btn
                                            val secondaryBtn = ViewFinder.findChildViewById(R.id.secondary_btn, view) as MaterialButton?
                                            if (secondaryBtn != null) {
                                                missingId = R.id.secondary_btn_root
                                                val secondaryBtnRoot = ViewFinder.findChildViewById(R.id.secondary_btn_root, view) as FrameLayout?
                                                if (secondaryBtnRoot != null) {
                                                    missingId = R.id.stepperView
                                                    val stepperView = ViewFinder.findChildViewById(R.id.stepperView, view) as StepperView?
                                                    if (stepperView != null) {
                                                        missingId = R.id.tvOtherBtnBadge
                                                        val otherBtnBadge = ViewFinder.findChildViewById(R.id.tvOtherBtnBadge, view) as TextView?
                                                        if (otherBtnBadge != null) {
                                                            missingId = R.id.tvPrimaryBtnBadge
                                                            val primaryBtnBadge = ViewFinder.findChildViewById(R.id.tvPrimaryBtnBadge, view) as TextView?
                                                            if (primaryBtnBadge != null) {
                                                                missingId = R.id.tvSecondaryBtnBadge
                                                                val secondaryBtnBadge = ViewFinder.findChildViewById(R.id.tvSecondaryBtnBadge, view) as TextView?
                                                                if (secondaryBtnBadge != null) {
                                                                    // This holder receives the adapter, so its rows can
                                                                    // report through onAction.
                                                                    return OrderDetailViewHolder(
                                                                        this,
                                                                        OrderItemBinding(
                                                                            view as LinearLayout,
                                                                            alerts, detailBtn, orderBasicInfoView, otherBtn, otherBtnRoot,
                                                                            primaryBtn, primaryBtnRoot, secondaryBtn, secondaryBtnRoot,
                                                                            stepperView, otherBtnBadge, primaryBtnBadge, secondaryBtnBadge
                                                                        )
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached from any failed step; missingId holds the last ID assigned, which is the
                // one whose lookup returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Requires body and then name as TextViews. MessageCardViewHolder receives only the
            // binding, not the adapter.
            R.layout.list_item_order_message_card -> {
                val view = layoutInflater.inflate(R.layout.list_item_order_message_card, parent, false)
                var missingId = R.id.body
                val body = ViewFinder.findChildViewById(R.id.body, view) as TextView?
                if (body != null) {
                    missingId = R.id.name
                    val name = ViewFinder.findChildViewById(R.id.name, view) as TextView?
                    if (name != null) {
                        return MessageCardViewHolder(TooltipHeaderBinding(view as LinearLayout, body, name, 4))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Unlike the other branches, items is looked up before title while missingId starts at
            // title. The else switches missingId to items, so a missing items names items, and a
            // missing title with items found names title.
            R.layout.list_item_order_detail_grid -> {
                val view = layoutInflater.inflate(R.layout.list_item_order_detail_grid, parent, false)
                var missingId = R.id.title
                val items = ViewFinder.findChildViewById(R.id.items, view) as RecyclerView?
                if (items != null) {
                    val title = ViewFinder.findChildViewById(R.id.title, view) as TextView?
                    if (title != null) {
                        // NestedListViewHolder receives the binding only.
                        return NestedListViewHolder(ProductWidgetRecyclerBinding(view as LinearLayout, items, title, 3))
                    }
                } else {
                    missingId = R.id.items
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // The layout root is itself the single TextView, so there are no children to check;
            // the cast throws if the root is another view type.
            R.layout.list_item_order_store -> {
                val view = layoutInflater.inflate(R.layout.list_item_order_store, parent, false)
                    ?: throw NullPointerException("rootView")
                SellerNameViewHolder(this, SingleTextHolder(view as TextView, 4))
            }
            // Requires orderDate, orderStatus and orderTotal, in that order, all as TextViews.
            R.layout.list_item_order_summary -> {
                val view = layoutInflater.inflate(R.layout.list_item_order_summary, parent, false)
                var missingId = R.id.orderDate
                val orderDate = ViewFinder.findChildViewById(R.id.orderDate, view) as TextView?
                if (orderDate != null) {
                    missingId = R.id.orderStatus
                    val orderStatus = ViewFinder.findChildViewById(R.id.orderStatus, view) as TextView?
                    if (orderStatus != null) {
                        missingId = R.id.orderTotal
                        val orderTotal = ViewFinder.findChildViewById(R.id.orderTotal, view) as TextView?
                        if (orderTotal != null) {
                            // OrderSummaryHolder reads these views back by position through
                            // firstView, secondView and thirdView. Reordering these arguments
                            // therefore changes which label each view receives.
                            return OrderSummaryHolder(MultiViewHolder(view as LinearLayout, orderDate as TextView, orderStatus as View, orderTotal as View, 17))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // A single required CSTextView named body inside a FrameLayout root. The elvis throw
            // gives the same message format as the nested checks above.
            R.layout.list_item_order_info -> {
                val view = layoutInflater.inflate(R.layout.list_item_order_info, parent, false)
                val body = ViewFinder.findChildViewById(R.id.body, view) as CSTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.body)
                    )
                TitleViewHolder(FrameTextBinding(view as FrameLayout, body, 1))
            }
            // Line rows have no children to check; the holder gets the bare inflated view.
            R.layout.list_item_order_line -> {
                val view = layoutInflater.inflate(R.layout.list_item_order_line, parent, false)
                    ?: throw NullPointerException("rootView")
                NoOpViewHolder(view)
            }
            // Same as the line branch: no child lookups, and the bare view goes to
            // PlaceholderViewHolder.
            R.layout.list_item_order_space -> {
                val view = layoutInflater.inflate(R.layout.list_item_order_space, parent, false)
                    ?: throw NullPointerException("rootView")
                PlaceholderViewHolder(view)
            }
            // Same pattern as the grid branch: missingId starts at title, and the else switches it
            // to body when body is absent. A missing videoIcon is named through the assignment
            // just before its lookup.
            R.layout.list_item_order_video_card -> {
                val view = layoutInflater.inflate(R.layout.list_item_order_video_card, parent, false)
                var missingId = R.id.title
                val body = ViewFinder.findChildViewById(R.id.body, view) as TextView?
                if (body != null) {
                    val title = ViewFinder.findChildViewById(R.id.title, view) as CSTextView?
                    if (title != null) {
                        missingId = R.id.videoIcon
                        val videoIcon = ViewFinder.findChildViewById(R.id.videoIcon, view) as AppCompatImageView?
                        if (videoIcon != null) {
                            // VideoCardHolder reads these views back by position with casts, so
                            // the argument order must agree with the types it casts to. The
                            // adapter is passed so that row clicks and the attach hook can reach
                            // onAction.
                            return VideoCardHolder(this, MultiViewHolder(view as LinearLayout, body, title, videoIcon, 20))
                        }
                    }
                } else {
                    missingId = R.id.body
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Same shape as the info branch, with body as the single required CSTextView in a
            // FrameLayout root.
            R.layout.list_item_order_warn_info -> {
                val view = layoutInflater.inflate(R.layout.list_item_order_warn_info, parent, false)
                val body = ViewFinder.findChildViewById(R.id.body, view) as CSTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.body)
                    )
                WarnInfoHolder(FrameTextBinding(view as FrameLayout, body, 3))
            }
            // Same shape again, but the single required child is loyalty.
            R.layout.list_item_order_loyalty -> {
                val view = layoutInflater.inflate(R.layout.list_item_order_loyalty, parent, false)
                val loyalty = ViewFinder.findChildViewById(R.id.loyalty, view) as CSTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.loyalty)
                    )
                LoyaltyViewHolder(FrameTextBinding(view as FrameLayout, loyalty, 2))
            }
            else -> createEmptyHolder(parent.context)
        }
    }

    /**
     * Every holder returned by createViewHolder is a BaseViewHolder, so this cast holds. Each
     * holder then casts the item to the subtype it expects.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) = (viewHolder as BaseViewHolder).let { holder -> holder.bindItem(getItem(position)) }

    /**
     * The super call runs first, so the base adapter's attach handling happens before the event
     * below.
     */
    override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) { val holder = viewHolder as BaseViewHolder
        super.onViewAttachedToWindow(holder)
        // NoDataClick is sent each time a video card row is attached to the window. Scrolling the
        // row out and back in therefore sends it again.
        if (holder is VideoCardHolder) {
            holder.adapter.onAction(OrderDetailClick.NoDataClick)
        }
    }
}
