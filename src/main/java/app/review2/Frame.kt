/*
 * Implements one Function1 whose branch number chooses among eleven actions. Each action reads its
 * two captured values and the call argument through unchecked casts, so the types given at
 * construction must match the branch or the call throws ClassCastException. The actions open
 * review image previews, append demand-order text to a span row, handle drop-down selections,
 * forward discount clicks, fill a basket removal dialog, reapply a coupon, build a
 * PaymentRequirement, and push filter changes to the location screens' view models. Only branch 7
 * returns a value; every other branch ends by returning Unit.
 */
package app.review2

import android.content.Context
import android.view.View
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.basket2.BasketDialogClickListener
import app.basket2.RemoveOp
import app.checkout.payment.PaymentRequirement
import app.garvadex.GarvaDexFilterAction
import app.garvadex.LocationState
import app.model6.CartEntry
import app.model6.ConditionalDiscount
import app.model6.ShoppingCartViewModel
import app.spans.Row
import spans.SpanWriter
import app.ui.discount.DiscountAdapter
import app.ui3.setOrPostValue
import com.base.views.ReviewView
import com.base.widget.CsDemanView
import com.base.widget.DropDownSheetDialog
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.rallemex.network.model.PaymentTypeItem
import com.rallemex.rallemex.network.model.ReviewsModel
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.ui.basket.BasketFragment
import com.rallemex.rallemex.ui.basket.BasketViewModel
import com.rallemex.rallemex.ui.checkout.payment.PaymentViewModel
import com.rallemex.rallemex.ui.garvadex.GarvaDexFragment
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerViewModel
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.data.models.AbsDropDownModel
import comment.photo.ProductDetailViewHolder

// Shared callback; `branch` selects which screen's action runs with the captured values.
class Frame(
    val branch: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    /**
     * Branch values from 10 upward, and negative ones, all land in the else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val it = first as ReviewImageAdapter
                val viewHolder = second as ProductDetailViewHolder
                p1 as View
                // Builds the list from the whole currentList, not only the rows the adapter shows,
                // so with six images the listener still gets six paths. Each path falls back from
                // largeImagePath to the file's URI string, then to an empty string.
                val list = it.currentList.map {
                    it.largeImagePath ?: it.file?.toURI()?.toString().orEmpty()
                }
                // absoluteAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no
                // longer bound, and it is passed on unchanged.
                it.listener(viewHolder.absoluteAdapterPosition, list)
            }
            1 -> {
                val reviewView = first as ReviewView
                val model = second as ReviewsModel
                p1 as View
                val imagePaths =
                    model.images?.mapNotNull { it.largeImagePath } ?: emptyList<String>()
                reviewView.openImagePreview(model, imagePaths, null)
            }
            2 -> {
                val demandView = first as CsDemanView
                val propertyName = second as String?
                val it = p1 as Row
                val text = demandView.context.getString(R.string.cs_demand_order_no)
                // A null propertyName becomes empty, which leaves the text with a trailing space.
                SpanWriter.append(it, text + " " + propertyName.orEmpty())
            }
            3 -> {
                val dialog = first as DropDownSheetDialog
                val context = second as Context
                val (position, item) = p1 as Pair<*, *>
                val selectedIndex = position as Int
                val selectedItem = item as AbsDropDownModel

                // The item is stored for every type, including 6, where the sheet stays open.
                dialog.selectedItem = selectedItem

                val config = dialog.params
                // Any type other than 6 reports the choice through onDismiss and closes the sheet;
                // type 6 keeps the sheet open and scrolls the picked row into view instead.
                if (config.type != 6) {
                    dialog.onDismiss?.invoke(selectedItem)
                    dialog.dismiss()
                }

                if (config.type == 6) {
                    val recyclerView =
                        dialog.findViewById<RecyclerView>(R.id.rv)
                    val layoutManager = recyclerView?.layoutManager
                    // If the list is missing or does not use a LinearLayoutManager, the selection
                    // is kept but no scroll happens.
                    val linearLayoutManager = layoutManager as? LinearLayoutManager

                    if (linearLayoutManager != null) {
                        // Scrolls the row's centre to the list's centre, 25 ms a dp-inch.
                        linearLayoutManager.startSmoothScroll(object : LinearSmoothScroller(context) {
                            // Example: a box from 0 to 1000 and a row from 1200 to 1300 give 500 -
                            // 1250 = -750, a shift of 750 pixels toward the start; snapPreference
                            // is ignored.
                            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int) =
                                (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
                            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = 25f / displayMetrics.densityDpi
                        }.apply { targetPosition = selectedIndex })
                    }
                }
            }
            4 -> {
                val discountAdapter = first as DiscountAdapter
                val discount = second as ConditionalDiscount
                val view = p1 as View
                // The clicked view is not used; only the captured discount is forwarded.
                discountAdapter.onItemClick(discount)
            }
            5 -> {
                val basketItem = first as CartEntry
                val basketFragment = second as BasketFragment
                val dialogBuilder = p1 as CSMaterialAlertDialogBuilder
                // A null product does not count as a quantity of one, so it gets the
                // multiple-product message.
                val isSingleQuantity = basketItem.product?.quantity == 1
                val dialogMessageRes = if (isSingleQuantity)
                    R.string.basket_remove_message
                else
                    R.string.basket_remove_multiple_product_message

                dialogBuilder.setTitle(R.string.basket_remove_title)
                dialogBuilder.setMessage(dialogMessageRes)
                // This button has an empty handler; BasketDialogClickListener with 0 is attached
                // to the negative button.
                dialogBuilder.setPositiveButton(R.string.basket_remove_negative) { _, _ ->
                }
                dialogBuilder.setNegativeButton(
                    R.string.basket_remove_positive,
                    BasketDialogClickListener(basketFragment, basketItem, 0)
                )
                // Back presses and outside touches do not close the dialog, so it closes only
                // through one of its two buttons.
                dialogBuilder.setCancelable(false)
            }
            6 -> {
                val couponCode = first as String?
                val basketViewModel = second as BasketViewModel
                p1 as RemoveOp
                // The RemoveOp argument is only type-checked. A null or empty coupon code posts
                // nothing; otherwise the code is reapplied through applyCouponOp.
                if (!(couponCode.isNullOrEmpty())) {
                    basketViewModel.applyCouponOp.setOrPostValue(couponCode)
                }
            }
            7 -> {
                val paymentViewModel = first as PaymentViewModel
                val paymentMethod = second as PaymentTypeItem

                return with(paymentViewModel) {
                    val model = p1 as ShoppingCartViewModel
                    // shoppingCart, options and totalPrice must be non-null here; any null throws
                    // NullPointerException before the requirement is built.
                    val checkout = model.shoppingCart!!

                    val items  = checkout.shoppingCartItems.orEmpty()
                    val opts   = checkout.options!!
                    val prices = checkout.totalPrice!!

                    // axIds keep only positive base product ids, as strings: products with ids 12,
                    // none, 0 and 7 give ["12", "7"]. orderId is fixed at 0 and groupIds is empty
                    // here, and localRepo comes from the PaymentViewModel receiver.
                    PaymentRequirement(
                        isLogin                 = localRepo.isReady(),
                        fromCheckout            = true,
                        paymentType             = paymentMethod,
                        orderId                 = 0,
                        orderToken              = checkout.orderToken.orEmpty(),
                        axIds                   = items.map { it.product?.baseProductId ?: 0 }.filter { it > 0 }.map { it.toString() },
                        groupIds                = emptyList(),
                        defaultPrice            = prices,
                        hasSubscription         = opts.hasSubscription,
                        hasNormalProduct        = opts.hasNormalProduct,
                        salesContractCheck      = opts.salesContractCheck,
                        showContractCheckBox    = opts.showContractCheckBox,
                        discountErrorMessage    = model.discountErrorMessage.orEmpty(),
                        loyalty                 = model.loyalty
                    )
                }
            }
            8 -> {
                val filterState = first as LocationState
                val locationFragment = second as GarvaDexFragment
                val isExpress = p1 as Boolean

                // A null checkBox skips the selection update, but the action is still posted,
                // carrying that null.
                filterState.checkBox?.isSelected = isExpress

                val gvm = locationFragment.viewModel
                gvm.pendingActions.setOrPostValue(
                    GarvaDexFilterAction(filterState.checkBox, 3)
                )
            }
            9 -> {
                val locationFragment = first as GarvaDexFragment
                val expressFilter = second as RootFilter.CheckBoxFilter
                val isExpress = p1 as Boolean

                // Existing checkbox selections are cleared before the express filter is posted,
                // and postLocationState runs only after the action is queued.
                locationFragment.checkBoxAdapter.clearSelection()

                val gvm = locationFragment.viewModel
                gvm.pendingActions.setOrPostValue(
                    GarvaDexFilterAction(
                        expressFilter.copy(isSelected = isExpress),
                        2
                    )
                )
                gvm.postLocationState()
            }
            else -> {
                val newFilter = first as RootFilter?
                val categoryItem = second as FilterItem
                val vm = p1 as GarvaDexPagerViewModel
                val activeFilters = vm.selectedFilters

                // A null new filter leaves the active filters untouched.
                if (newFilter != null) {
                    // Finds the first active filter that offers the same itemId, either as a
                    // possible category or as a choice value; price and checkbox filters never
                    // match.
                    val toRemove = activeFilters.find { filter ->
                        when (filter) {
                            is RootFilter.CategoryFilter ->
                                filter.possibleCategories?.any { cat -> cat.itemId == categoryItem.itemId } == true
                            is RootFilter.ChooseFilter ->
                                filter.values.any { value -> value.itemId == categoryItem.itemId }
                            is RootFilter.PriceFilter -> false
                            is RootFilter.CheckBoxFilter -> false
                        }
                    }
                    // Only that first match is removed before newFilter is appended, so a matching
                    // filter is replaced and an unmatched one is simply added. For example, active
                    // filters [price, choose with itemId 5] and item 5 end as [price, newFilter].
                    if (toRemove != null) {
                        activeFilters.remove(toRemove)
                    }
                    activeFilters.add(newFilter)
                }
            }
        }
        // Reached by every branch except 7.
        return Unit
    }
}
