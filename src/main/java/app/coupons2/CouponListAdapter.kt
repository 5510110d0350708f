/*
 * Feeds the coupon page's RecyclerView from a list of CouponListItem values, which are diffed with
 * DIFF_CALLBACK. Each item subtype maps to a layout resource id, and that id serves as its view
 * type. createViewHolder switches on that id, inflates the layout, looks up the required child
 * views and wraps them in a binding and holder; it throws a NullPointerException naming the first
 * view it cannot find. A full bind hands the item to the holder's bindItem. A partial bind with a
 * string payload refreshes only a coupon's status button, its product images, or one highlighted
 * coupon inside the nested generic-coupons list. The categories holder is kept in a field and
 * reused across createViewHolder calls.
 */
package app.coupons2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.alerter.LegalPermissionUtils
import app.solrorex.ItemBinder
import app.binding.NetworkImageBinding
import app.binding.ProductWidgetRecyclerBinding
import app.binding.RecyclerPairBinding2
import app.binding.SeeAllBinding
import app.binding.SellerCouponBinding
import app.city.list.CityItemDiffCallback
import app.helper.ViewFinder
import app.ui.binding.MultiKindBinding
import app.ui2.BindingViewHolder
import app.ui2.StateRestoringListAdapter
import com.base.views.CouponProductItemView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.coupon.component.CouponStatusButton
import com.rallemex.corev2.widget.NetworkImageView
import com.seltavel.widget.StrikeLineView
import comment.photo.ProductDetailViewHolder

/**
 * onCodeAction receives a coupon code and a campaign id when a seller coupon row is tapped (see
 * CouponViewHolder.copyCoupon). Holders receive this adapter and reach the callbacks through it.
 */
class CouponListAdapter(
    val callbacks: CouponCategoryAdapter,
    val onCodeAction: (code: String, couponId: String) -> Unit,
    val onAction: (Any?) -> Unit,
) : StateRestoringListAdapter<CouponListItem>(DIFF_CALLBACK) {

    companion object {
        /**
         * The cast is unchecked, so the callback's item type is not verified at runtime. The
         * callback is then used to compare CouponListItem values whenever a new list is diffed.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = CityItemDiffCallback(6) as DiffUtil.ItemCallback<CouponListItem>
    }

    /**
     * Set on the first createViewHolder call of any view type. It is replaced whenever a
     * categories row is requested while the cached one is attached, and it is always checked with
     * isInitialized before use.
     */
    lateinit var couponCategoriesHolder: ProductDetailViewHolder

    override fun submitList(list: List<CouponListItem>?) {
        if (currentList.any { it is CouponCategories }) { }
        super.submitList(list)
    }

    /**
     * The when has no else branch, so it compiles only while it covers every CouponListItem
     * subtype; a new subtype needs a branch here and a matching layout case in createViewHolder.
     * Returning layout ids as view types lets createViewHolder inflate straight from viewType.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is MyCouponsButton -> R.layout.list_item_coupons_btn_my_coupons
        is ImageModel -> R.layout.list_item_coupons_banner
        is NoData -> R.layout.list_item_coupons_no_data
        is GenericCoupons -> R.layout.list_item_coupons_generic_coupons
        is CouponCategories -> R.layout.list_item_coupons_coupon_categories
        is SellerCoupon -> R.layout.list_item_coupons_seller_coupon
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The categories row is created once and reused while its view is detached; a categories
        // row asked for while the current one is still attached gets a new one
        if (!::couponCategoriesHolder.isInitialized ||
            (viewType == R.layout.list_item_coupons_coupon_categories && couponCategoriesHolder.itemView.parent != null)) {
            val itemView = inflater.inflate(R.layout.list_item_coupons_coupon_categories, parent, false)
                ?: throw NullPointerException("rootView")
            // The layout's root must itself be a RecyclerView, or the cast throws. The same view
            // is passed as both the root and the recycler of the binding.
            val categoryRecycler = itemView as RecyclerView
            val categoryBinding = RecyclerPairBinding2(categoryRecycler, categoryRecycler, 0)
            couponCategoriesHolder = ProductDetailViewHolder(this, categoryBinding)
        }

        // Every branch inflates with attachToRoot set to false, leaving RecyclerView to attach the
        // returned holder's itemView.
        return when (viewType) {
            R.layout.list_item_coupons_banner -> {
                val itemView = inflater.inflate(R.layout.list_item_coupons_banner, parent, false)
                    ?: throw NullPointerException("rootView")
                ItemBinder(NetworkImageBinding(itemView as NetworkImageView, 1), 5)
            }

            R.layout.list_item_coupons_btn_my_coupons -> {
                val itemView = inflater.inflate(R.layout.list_item_coupons_btn_my_coupons, parent, false)
                // A null lookup result means the button is absent, and the exception names it by
                // its resource name.
                val button = ViewFinder.findChildView(R.id.btnMyCoupons, itemView) as AppCompatButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(R.id.btnMyCoupons)
                    )
                ProductDetailViewHolder(this, SeeAllBinding(7, itemView as FrameLayout, button), 16)
            }

            // Returns the cached holder, which the check above has just replaced if the previous
            // one was still attached.
            R.layout.list_item_coupons_coupon_categories -> {
                couponCategoriesHolder
            }

            R.layout.list_item_coupons_generic_coupons -> {
                val itemView = inflater.inflate(R.layout.list_item_coupons_generic_coupons, parent, false)
                // missingId always holds the id being looked up, so the exception below names the
                // first view not found. Example: rvGenericCoupons is present but tvTitle is
                // absent, so missingId is tvTitle when the throw runs.
                var missingId = R.id.rvGenericCoupons
                val genericRecycler = ViewFinder.findChildView(R.id.rvGenericCoupons, itemView) as RecyclerView?
                if (genericRecycler != null) {
                    missingId = R.id.tvTitle
                    val title = ViewFinder.findChildView(R.id.tvTitle, itemView) as TextView?
                    if (title != null) {
                        val genericBinding =
                            ProductWidgetRecyclerBinding(itemView as LinearLayout, genericRecycler, title, 2)
                        // Returns from createViewHolder directly. The throw below is reached only
                        // when one of the two lookups failed.
                        return CouponRowViewHolder(this, genericBinding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                )
            }

            R.layout.list_item_coupons_no_data -> {
                val itemView = inflater.inflate(R.layout.list_item_coupons_no_data, parent, false)
                val emptyLayout = ViewFinder.findChildView(R.id.lytCouponsEmptyLayout, itemView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            itemView.resources.getResourceName(R.id.lytCouponsEmptyLayout)
                    )
                val emptyBinding = MultiKindBinding.bindCouponsEmpty(emptyLayout)
                ItemBinder(SeeAllBinding(8, itemView as FrameLayout, emptyBinding), 6)
            }

            R.layout.list_item_coupons_seller_coupon -> {
                val itemView = inflater.inflate(R.layout.list_item_coupons_seller_coupon, parent, false)
                // Same tracking scheme as the generic row: missingId is set before each lookup,
                // and the run block returns null at the first absent view, so only a complete
                // SellerCouponBinding leaves it. Example: if couponProduct1 is absent, run returns
                // null with missingId set to couponProduct1, and the throw below names that id.
                var missingId = R.id.btnCouponStatus
                val sellerBinding = run {
                    val btnCouponStatus = ViewFinder.findChildView(R.id.btnCouponStatus, itemView)
                        as CouponStatusButton? ?: return@run null
                    missingId = R.id.couponProduct0
                    val couponProduct0 = ViewFinder.findChildView(R.id.couponProduct0, itemView)
                        as CouponProductItemView? ?: return@run null
                    missingId = R.id.couponProduct1
                    val couponProduct1 = ViewFinder.findChildView(R.id.couponProduct1, itemView)
                        as CouponProductItemView? ?: return@run null
                    missingId = R.id.couponProduct2
                    val couponProduct2 = ViewFinder.findChildView(R.id.couponProduct2, itemView)
                        as CouponProductItemView? ?: return@run null
                    missingId = R.id.guidelineCut
                    // guidelineCut and tvCouponLabel are only checked for presence; neither is
                    // passed to SellerCouponBinding.
                    ViewFinder.findChildView(R.id.guidelineCut, itemView) as Guideline? ?: return@run null
                    missingId = R.id.imgProductImage
                    val imgProductImage = ViewFinder.findChildView(R.id.imgProductImage, itemView)
                        as NetworkImageView? ?: return@run null
                    missingId = R.id.imgSellerImage
                    val imgSellerImage = ViewFinder.findChildView(R.id.imgSellerImage, itemView)
                        as NetworkImageView? ?: return@run null
                    missingId = R.id.lnrLytProducts
                    val lnrLytProducts = ViewFinder.findChildView(R.id.lnrLytProducts, itemView)
                        as LinearLayout? ?: return@run null
                    missingId = R.id.tvCouponAmount
                    val tvCouponAmount = ViewFinder.findChildView(R.id.tvCouponAmount, itemView)
                        as TextView? ?: return@run null
                    missingId = R.id.tvCouponCategory
                    val tvCouponCategory = ViewFinder.findChildView(R.id.tvCouponCategory, itemView)
                        as TextView? ?: return@run null
                    missingId = R.id.tvCouponInfo
                    val tvCouponInfo = ViewFinder.findChildView(R.id.tvCouponInfo, itemView)
                        as TextView? ?: return@run null
                    missingId = R.id.tvCouponLabel
                    ViewFinder.findChildView(R.id.tvCouponLabel, itemView) as TextView? ?: return@run null
                    missingId = R.id.tvProductName
                    val tvProductName = ViewFinder.findChildView(R.id.tvProductName, itemView)
                        as TextView? ?: return@run null
                    missingId = R.id.tvProductOldPrice
                    val tvProductOldPrice = ViewFinder.findChildView(R.id.tvProductOldPrice, itemView)
                        as StrikeLineView? ?: return@run null
                    missingId = R.id.tvProductPrice
                    val tvProductPrice = ViewFinder.findChildView(R.id.tvProductPrice, itemView)
                        as TextView? ?: return@run null
                    missingId = R.id.tvSellerName
                    val tvSellerName = ViewFinder.findChildView(R.id.tvSellerName, itemView)
                        as TextView? ?: return@run null
                    SellerCouponBinding(
                        itemView as ConstraintLayout, btnCouponStatus, couponProduct0, couponProduct1,
                        couponProduct2, imgProductImage, imgSellerImage, lnrLytProducts, tvCouponAmount,
                        tvCouponCategory, tvCouponInfo, tvProductName, tvProductOldPrice, tvProductPrice,
                        tvSellerName
                    )
                }
                if (sellerBinding == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                    )
                }
                CouponViewHolder(this, sellerBinding)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * Every holder is cast to BindingViewHolder, so any holder built above must extend it or the
     * bind throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder).bindItem(getItem(position))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val baseHolder = holder as BindingViewHolder
        // With no payloads, this defers to the superclass, which in RecyclerView.Adapter falls
        // back to the full two-argument bind above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(baseHolder, position, payloads)
        } else {
            // Only CouponViewHolder and CouponRowViewHolder react to payloads. Any other holder,
            // and any payload value that no branch matches, is left unchanged.
            if (baseHolder is CouponViewHolder) {
                payloads.forEach { payload ->
                    when (payload) {
                        "Payload.Coupon" -> {
                            // The cast holds because CouponViewHolder is created only for the
                            // seller-coupon view type, whose items are SellerCoupon.
                            val data = getItem(position) as SellerCoupon
                            baseHolder.binding.btnCouponStatus.setStatus(data.coupon)
                        }

                        "PayloadLegalPermission" -> {
                            val data = getItem(position) as SellerCoupon
                            val binding = baseHolder.binding
                            val couponItem = data.coupon
                            // Repeats the image part of CouponViewHolder.bindItem without touching
                            // text or listeners. A product-based coupon shows its first product's
                            // image, or hides the view when the list is null or empty. Other
                            // coupons refresh up to three product slots, and a slot with no
                            // product at its index keeps its current image.
                            if (couponItem.isProductBased()) {
                                val firstProduct = couponItem.productList?.getOrNull(0)
                                if (firstProduct != null) {
                                    with(LegalPermissionUtils) { binding.imgProductImage.applyCouponImage(firstProduct) }
                                }
                                binding.imgProductImage.visibility = if (firstProduct != null) View.VISIBLE else View.GONE
                            } else {
                                couponItem.productList?.getOrNull(0)?.let {
                                    with(LegalPermissionUtils) {
                                        (binding.couponProduct0.binding.firstView as NetworkImageView).applyCouponImage(it)
                                    }
                                }
                                couponItem.productList?.getOrNull(1)?.let {
                                    with(LegalPermissionUtils) {
                                        (binding.couponProduct1.binding.firstView as NetworkImageView).applyCouponImage(it)
                                    }
                                }
                                couponItem.productList?.getOrNull(2)?.let {
                                    with(LegalPermissionUtils) {
                                        (binding.couponProduct2.binding.firstView as NetworkImageView).applyCouponImage(it)
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (baseHolder is CouponRowViewHolder) {
                payloads.forEach { payload ->
                    when (payload) {
                        "PayloadLegalPermission" -> {
                            val couponsAdapter = baseHolder.binding.recyclerView.adapter as? CouponsAdapter
                            if (couponsAdapter != null) {
                                // Forwards the same payload to every item of the nested list, so
                                // each nested coupon refreshes its images.
                                couponsAdapter.notifyItemRangeChanged(
                                    0,
                                    couponsAdapter.genericCoupons.size,
                                    "PayloadLegalPermission"
                                )
                            }
                        }

                        is String -> {
                            val couponsAdapter = baseHolder.binding.recyclerView.adapter as? CouponsAdapter
                            if (couponsAdapter != null) {
                                val list = couponsAdapter.genericCoupons
                                // Any other string is treated as a campaign id, and only the first
                                // coupon with that id is flagged as highlighted and rebound with
                                // the Payload.Coupon payload. Nothing changes if no coupon matches
                                // or if the nested adapter is not a CouponsAdapter.
                                val index = list.indexOfFirst { it.campaignId == payload }
                                if (index != -1) {
                                    list[index].highlighted = true
                                    couponsAdapter.notifyItemChanged(index, "Payload.Coupon")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
