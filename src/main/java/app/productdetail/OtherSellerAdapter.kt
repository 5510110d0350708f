/*
 * Shows seller offers as cards, each sized to a share of the screen width. createViewHolder
 * inflates the card, checks that every required child exists, and wraps them in a SheetBinding
 * inside an OtherSellerHolder. onBindViewHolder fills a card from the BuyBoxItem at its position.
 * It sets the seller title and rating, the delivery estimate, the discount, a view that depends on
 * hasCargoPrice and the old and current prices. It also attaches a button click handled by an
 * ActionHandler that holds the item and the holder.
 */
package app.productdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.SheetBinding
import app.config.ItemConfig
import app.config.RecyclerLayoutParams
import app.model6.BuyBoxItem
import app.ui2.StateRestoringListAdapter
import extensions.setClickAndDisable
import app.coupons2.ActionHandler
import app.helper.ViewFinder
import com.rallemex.rallemex.R
import com.rallemex.rallemex.productdetail.views.SellerTitleRatingView
import com.seltavel.widget.StrikeLineView
import com.google.android.material.button.MaterialButton
import app.text2.PriceFormatter
import kotlin.math.roundToInt

class OtherSellerAdapter(config: ItemConfig) :
    StateRestoringListAdapter<Any>(
        config
    ) {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each lookup below first records its ID in missingId, so the exception names the first
        // absent child. For example, if btnProductDetail and newPrice are found but oldTotalPrice
        // is not, the message names oldTotalPrice.
        val view = inflater.inflate(R.layout.list_item_other_seller_product, parent, false)
        var missingId = R.id.btnProductDetail
        val button = ViewFinder.findChildViewById(R.id.btnProductDetail, view) as MaterialButton?
        if (button != null) {
            missingId = R.id.newPrice
            val newPrice = ViewFinder.findChildViewById(R.id.newPrice, view) as StrikeLineView?
            if (newPrice != null) {
                missingId = R.id.oldTotalPrice
                val oldTotalPrice = ViewFinder.findChildViewById(R.id.oldTotalPrice, view) as StrikeLineView?
                if (oldTotalPrice != null) {
                    missingId = R.id.sellerTitle
                    val sellerTitle = ViewFinder.findChildViewById(R.id.sellerTitle, view) as SellerTitleRatingView?
                    if (sellerTitle != null) {
                        missingId = R.id.txtCargoFree
                        val txtCargoFree = ViewFinder.findChildViewById(R.id.txtCargoFree, view) as TextView?
                        if (txtCargoFree != null) {
                            missingId = R.id.txtDeliveryEstimation
                            val txtDeliveryEstimation =
                                ViewFinder.findChildViewById(R.id.txtDeliveryEstimation, view) as TextView?
                            if (txtDeliveryEstimation != null) {
                                missingId = R.id.txtDiscount
                                val txtDiscount = ViewFinder.findChildViewById(R.id.txtDiscount, view) as TextView?
                                if (txtDiscount != null) {
                                    // Reached only when all seven lookups returned a view; any
                                    // null falls through to the exception below.
                                    return OtherSellerHolder(
                                        binding = SheetBinding(
                                            view as LinearLayout, button, newPrice, oldTotalPrice, sellerTitle,
                                            txtCargoFree, txtDeliveryEstimation, txtDiscount, 5
                                        ).apply {

                                            // The width is the screen width times
                                            // HORIZONTAL_ITEM_WIDTH, rounded, so a 1080-pixel-wide
                                            // screen gives 648-pixel cards. Assigning the params
                                            // back to root applies the change, and the cast
                                            // requires the inflated root to carry
                                            // RecyclerLayoutParams.
                                            root.layoutParams = (root.layoutParams as RecyclerLayoutParams).apply {
                                                width =
                                                    (parent.context.resources.displayMetrics.widthPixels * HORIZONTAL_ITEM_WIDTH)
                                                        .roundToInt()
                                            }
                                        })
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val otherSellerHolder = holder as OtherSellerHolder
        // The list must hold BuyBoxItem values. A null item leaves the card as it was, and an item
        // of any other type fails the cast.
        val item = getItem(position) as BuyBoxItem? ?: return

        // The text views use isInvisible, so an empty delivery estimate or discount keeps its
        // space in the layout. The view switched by hasCargoPrice is hidden in the same way
        // whenever the offer has a cargo price.
        with(otherSellerHolder.binding) {
            (downArrow as SellerTitleRatingView).setData(item)
            (title as TextView).text = item.deliveryEstimationText.orEmpty()
            (title as TextView).isInvisible = item.deliveryEstimationText.isNullOrEmpty()
            (iconView as TextView).isInvisible = item.hasCargoPrice
            (topLine as TextView).text = item.discountText.orEmpty()
            (topLine as TextView).isInvisible = item.discountText.isNullOrEmpty()
            // With no price model, both price views are hidden, so a recycled row shows no earlier
            // seller's prices. A price of zero or less collapses its view entirely, unlike the
            // labels above.
            (divider as StrikeLineView).isGone = true
            (clearButton as StrikeLineView).isGone = true
            // Both prices are formatted with the model's displayCurrency. For example, an
            // effectiveOldPrice of 0.0 leaves its view gone, while an effectivePrice of 149.9 is
            // shown formatted.
            item.price?.let { priceViewModel ->
                (divider as StrikeLineView).isGone = priceViewModel.effectiveOldPrice <= 0.0
                (divider as StrikeLineView).text = PriceFormatter.formatAmountWithCurrency(
                    priceViewModel.effectiveOldPrice, true, priceViewModel.displayCurrency
                )
                (clearButton as StrikeLineView).isGone = priceViewModel.effectivePrice <= 0.0
                (clearButton as StrikeLineView).text = PriceFormatter.formatAmountWithCurrency(
                    priceViewModel.effectivePrice, true, priceViewModel.displayCurrency
                )
            }
            (smsVerifyClose as MaterialButton).setClickAndDisable(
                ActionHandler(4, item, otherSellerHolder)
            )
        }
    }

    companion object {
        // Share of the screen width taken by one horizontal item
        private const val HORIZONTAL_ITEM_WIDTH = 0.6f
    }
}
