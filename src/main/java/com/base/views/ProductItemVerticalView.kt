/*
 * Shows one product as a vertical card. The constructor injects the analytics manager through a
 * view-level generated component and inflates the layout. bindProduct then fills the title,
 * delivery badge, reviews, energy class, image, price, badges and similar-products button from a
 * ProductViewModel, shaped by a ProductViewConfig. bindProduct stores the product, and reloadImage
 * and setReviewVisibility read that stored value later, so both depend on a prior bind. The more
 * button's click is wired separately through setOnMoreClickListener, and binding records the bare
 * title and effective price in public fields for UI tests.
 */
package com.base.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import app.binding.ProductItemVerticalBinding
import componentmanager.ComponentManager
import app.component.ServiceComponent
import app.ui3.dpToPx
import app.util3.CommonUtils
import app.alerter.LegalPermissionUtils.applyProductImage
import app.model6.ProductViewModel
import app.review2.ProductViewConfig
import com.rallemex.corev2.util.TouchDelegateComposite
import app.ui3.getScaledNumberOnRtl
import app.ui3.plusLimitIncrease
import com.rallemex.rallemex.network.constants.Constants
import app.ui3.setSingleClickListener
import androidx.navigation.findNavController
import app.navigation.directions.ActionGlobalSimilarProductsSheet
import com.seltavel.ani.Ani
import viewcomponents.ViewComponentManager
import com.rallemex.rallemex.R
import com.rallemex.shared.managers.AnalyticsManager

/**
 * Implementing ComponentManager lets the constructor cast generatedComponent() to ServiceComponent
 * and take the analytics manager from it.
 */
class ProductItemVerticalView : LinearLayoutCompat, ComponentManager {

    private val binding: ProductItemVerticalBinding

    /**
     * Null until the first generatedComponent() call, which creates it once and reuses it
     * afterwards.
     */
    private var componentManager: ViewComponentManager? = null

    /**
     * Written only by bindProduct; while it is null, reloadImage does nothing and
     * setReviewVisibility keeps the image-review icon hidden.
     */
    var product: ProductViewModel? = null
        private set
    var titleForUiTest: String? = null
    var priceForUiTest: Double? = null
    /**
     * Computed on first use, which is the first bind of a product with reviews, and then reused
     * for every later bind of this view.
     */
    private val maxReviewCount by lazy { context.getScaledNumberOnRtl(Constants.MAX_REVIEW_COUNT_FOR_VISIBILITY) }

    /**
     * Set before injecting, so the injection block runs at most once for this instance.
     */
    private var injected = false
    /**
     * Left uninitialized in edit mode because the constructor skips injection there; the
     * similar-products click reads it.
     */
    lateinit var analyticsManager: AnalyticsManager

    val mImageHeart: FavoriteIconView
        get() = binding.favView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Injection is skipped in layout previews, so the generated component is not requested
        // there.
        if (!isInEditMode) {
            if (!injected) {
                injected = true
                // Field injection from the view's generated component
                analyticsManager = (generatedComponent() as ServiceComponent).singleton.analyticsManager.get() as AnalyticsManager
            }
        }

        // Attaches the layout's views to this view, and the binding below resolves its views from
        // it, so the binding must come after inflation. Children added during inflation pass
        // through the addView override below.
        inflate(context, R.layout.content_product_item_vertical, this)
        binding = ProductItemVerticalBinding.bind(this)
        orientation = VERTICAL
    }

    fun bindProduct(product: ProductViewModel, config: ProductViewConfig) {
        this.product = product

        with(product) {
            priceForUiTest = price.effectivePrice

            setProductTitle(product)
            setBadge(product)
            val productReviewRating = reviewRating
            val productReviewCount = reviewCount

            // Review Info
            setReviewVisibility(productReviewCount > 0)
            if (productReviewCount > 0) {
                binding.ratingBar.rating = CommonUtils.roundUpToHalf(productReviewRating.toFloat())
                // The count is formatted against maxReviewCount by plusLimitIncrease and shown in
                // parentheses.
                binding.reviewCount.text = "(${productReviewCount.plusLimitIncrease(maxReviewCount, false)})"
                binding.reviewImageIcon.isVisible = product.hasImageReviews
            }

            // Energy Class
            setEnergyClass(imageUrl = energyClass?.image)

            // Product Image
            if (config.showFavorite) {
                binding.image.applyProductImage(product, binding.favView)
            } else {
                binding.image.applyProductImage(product)
            }

            // Price View
            with(binding) {
                priceView.bindPrice(price, dateBasedDiscount)
                discountBadge.isVisible = product.isDiscountAvailable
            }

            // Badges
            with(binding) {
                setCustomTopStartBadge(product)
                // The price-drop tag needs both the product flag and config.showPriceDrop.
                priceDrop.isVisible = showPriceDroppedTagAtFavoritePage && config.showPriceDrop
                more.isVisible = config.showCollectionMore
                favView.setData(product)
            }

            val subtitle = product.conditionalDiscountMessage
            // Hidden for a null or empty message; the text is still assigned either way.
            binding.conditionalDiscount.isVisible = !subtitle.isNullOrEmpty()
            binding.conditionalDiscount.text = product.conditionalDiscountMessage

            binding.showSimilar.isVisible = config.showSimilar
            // The listener is set even when the button is hidden, and it captures the product from
            // this call.
            binding.showSimilar.setSingleClickListener {
                analyticsManager.sendSimilarProductsClickedEvent(product)
                // Navigates with the NavController found from this view's hierarchy. productId
                // falls back to id, a missing category or web link becomes an empty string, a
                // missing legal-permission flag becomes false, and the source type is always List.
                findNavController().navigate(
                    ActionGlobalSimilarProductsSheet(
                        product.productId ?: product.id, product.code, product.effectiveVariantCode, product.name,
                        product.image, product.productGroupId, product.eCommerceCategoryName ?: "",
                        product.price.displayCurrency, product.price.effectivePrice.toFloat(), product.link,
                        product.webLink ?: "", Ani.SourceType.List.name, product.adsModel,
                        product.isRequiredLegalPermission ?: false
                    )
                )
            }
        }
    }

    @SuppressLint("UseCompatTextViewDrawableApis")
    private fun setBadge(product: ProductViewModel) {
        // Digital products show responseTimeText; all other products show deliveryBadgeText.
        val text = when {
            !product.isDigital -> product.deliveryBadgeText
            else -> product.responseTimeText
        }

        val color = context.getColor(
            when (product.deliveryBadgeType) {
                4 -> R.color.cs_orange
                else -> R.color.csProductGreen
            }
        )

        binding.deliveryTypeTop.apply {
            setTextColor(color)
            // The compound drawable is tinted with the same color as the text.
            compoundDrawableTintList = ColorStateList.valueOf(color)

            // Hidden when the chosen text is null or empty, but the color and text are still
            // applied.
            isVisible = !text.isNullOrEmpty()
            setText(text)
        }
    }

    private fun setCustomTopStartBadge(product: ProductViewModel) {
        val badgeViewModel = product.customBadgeViewModel

        // A badge with empty text stays hidden, even though its text and colors are still set
        // below.
        val isBadgeVisible = badgeViewModel != null && (badgeViewModel.text.length > 0)
        binding.topStartTag.isVisible = isBadgeVisible
        if (badgeViewModel != null) {
            binding.topStartTag.text = badgeViewModel.text
            // Color.parseColor throws IllegalArgumentException on an unrecognized color string, so
            // every parse stays inside runCatching. A throw skips the steps after it.
            runCatching {
                binding.topStartTag.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(badgeViewModel.backgroundColorCode))
                binding.topStartTag.setStrokeColor(ColorStateList.valueOf(Color.parseColor(badgeViewModel.borderColorCode)))
                // Ad products get the smaller regular style; all other products get semibold.
                binding.topStartTag.setTextAppearance(
                    if (product.adsModel != null) R.style.CS_TextAppearance_Regular_8
                    else R.style.CS_TextAppearance_SemiBold_10
                )
                // Set after setTextAppearance, because a text appearance style can replace the
                // text color.
                binding.topStartTag.setTextColor(Color.parseColor(badgeViewModel.fontColorCode))

                // Ads use 2dp padding on every side; other products use 6dp horizontally and 3dp
                // vertically.
                val horizontalPaddingDp =
                    if (product.adsModel != null) 2.0f
                    else 6.0f
                val verticalPaddingDp =
                    if (product.adsModel != null) 2.0f
                    else 3.0f

                val horizontalPadding = horizontalPaddingDp.toInt().dpToPx()
                val verticalPadding = verticalPaddingDp.toInt().dpToPx()
                binding.topStartTag.setPadding(
                    horizontalPadding, verticalPadding,
                    horizontalPadding, verticalPadding
                )
            }
        }
    }

    /**
     * Sets the display of energy class image if url is not null or empty.
     * @param imageUrl energy image url
     */
    private fun setEnergyClass(imageUrl: String?) {
        setEnergyClassVisibility(visible = !imageUrl.isNullOrEmpty())
        if (!imageUrl.isNullOrEmpty()) {
            binding.energyClassImg.loadImage(imageUrl)
        }
    }

    /**
     * @param visible If true, the energy class image and its frame are visible. Otherwise, [View.GONE]
     */
    private fun setEnergyClassVisibility(visible: Boolean) {
        binding.energyClassImg.isVisible = visible
        binding.energyClassImgFrame.isVisible = visible
    }

    @SuppressLint("SetTextI18n")
    private fun setProductTitle(product: ProductViewModel) {
        var title = product.name
        // This keeps the bare name, so "Card" with role "Pro" displays "Card - Pro" while
        // titleForUiTest stays "Card".
        titleForUiTest = title

        // Only digital products get the role suffix; all others show the bare name.
        if (product.isDigital) {
            val subTitle = product.role

            if (!subTitle.isNullOrEmpty()) {
                title = "$title - $subTitle"
            }
        }

        binding.productName.text = title
    }

    /**
     * Sets the listener for more button
     *
     * @param callback Click listener for more button
     */
    fun setOnMoreClickListener(callback: () -> Unit) {
        binding.more.setSingleClickListener { callback() }
    }

    /**
     * Sets the visibility for each review information view.
     *
     * @param visible If true, related views are visible. Otherwise, [View.GONE]
     */
    private fun setReviewVisibility(visible: Boolean) {
        binding.reviewCount.isVisible = visible
        binding.ratingBar.isVisible = visible
        // Reads the stored product, so bindProduct must assign it before calling this.
        binding.reviewImageIcon.isVisible = visible && product?.hasImageReviews == true
    }

    fun reloadImage() {
        product?.let {
            // Always passes the favorite view, whatever showFavorite was at bind time.
            binding.image.applyProductImage(it, binding.favView)
        }
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        super.addView(child, params)
        // Only a child with id imageContainer added directly to this layout gets a
        // TouchDelegateComposite as its touch delegate.
        if (child.id == R.id.imageContainer) {
            child.touchDelegate = TouchDelegateComposite(child)
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this)
        }
        // Created lazily on the first call, which comes from the constructor outside edit mode.
        return componentManager!!.generatedComponent()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun bindDefault(view: ProductItemVerticalView, product: ProductViewModel) {
            view.bindProduct(product, ProductViewConfig(false, 0))
        }
    }
}
