/*
 * Turns basket events into view-model work through one function object. The integer mode picks the
 * branch, and each branch casts its input to the one type it expects, so any other type fails with
 * a ClassCastException. Mode 0 posts a finished CartUIModel to messageSource, mode 1 starts a
 * removal and mode 3 refetches the cart. Modes 2, 4 and 5 only send analytics and Segment events,
 * and mode 5 fires once per pending refresh by clearing viewModel.hasPendingRefresh. Every other
 * mode turns an optional cart into the CartUIModel type that mode 0 posts.
 */
package app.basket2

import app.alerter.ActionDispatcher
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.checkout.CheckShoppingCartGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.RemoveShoppingCartPostUseCase
import com.rallemex.rallemex.ui.basket.BasketViewModel
import com.rallemex.corev2.extension.pendingNavigationOf
import common.EcommerceBundles.toBundles
import app.navigation.directions.authAction
import com.rallemex.corev2.extension.getOrZero
import app.ui3.ifElse
import app.ui3.intOrZero
import app.ui3.orFalse
import app.ui3.unwrapOrNull
import app.ui3.setOrPostValue
import app.text2.PriceFormatter
import app.additionalproduct.LambdaFunction
import helpers.DialogHelper
import app.model6.CartEntry
import app.model6.ShoppingCartViewModel
import androidx.navigation.ActionOnlyNavDirections
import segment.toSegmentCart
import segment.toSegmentProduct
import segment.toSegmentProducts
import java.util.ArrayList
import java.util.Optional

/**
 * The mode is fixed at construction. Modes 0 to 5 have their own branches, and every other value,
 * negative ones included, falls through to the cart-building branch.
 */
class CartActionMapper(val viewModel: BasketViewModel, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> { val it = value as CartUIModel
            viewModel.messageSource.setOrPostValue(it); Unit }

        1 -> { val it = value as RemoveOp
            // Sends the removal request with the RemoveOp's identifiers, then maps the use case's
            // result with LambdaFunction(5, it), which holds the same RemoveOp.
            viewModel.removeShoppingCartUseCase.execute(
                RemoveShoppingCartPostUseCase.Request(it.identifiers as List<String>?)
            ).map(LambdaFunction(5, it)) }

        2 -> { val it = value as RemoveOp; run {
            var totalPrice = 0.0
            val removedItem = it.removedItem

            //analytic logic
            val currencyCode = it.currencyCode
            removedItem.forEach {
                // Sums each removed entry's product total, with getOrZero covering a missing
                // product, price or total. For example, entries priced 10.0 and 5.5 give a
                // totalPrice of 15.5.
                totalPrice += ((it as CartEntry).product?.price?.total).getOrZero()
            }


            val products = toBundles(
                removedItem,
                ActionDispatcher(19),
                ActionDispatcher(20),
                ActionDispatcher(21),
                ActionDispatcher(22)
            )

            // Logged once for the whole removal, with the summed total and the RemoveOp's currency
            // code.
            viewModel.analyticsManager.logEcommerceEvent(
                "remove_from_cart",
                products,
                totalPrice,
                currencyCode
            )

            val cartId = it.guid
            removedItem.forEach {
                // Segment gets one event per removed entry, each with the RemoveOp's guid as the
                // cart id. The labelled return skips an entry without a product instead of ending
                // the loop.
                val product = (it as CartEntry).product ?: return@forEach
                val segmentProduct = SegmentManager.toSegmentProduct(product, currencyCode)
                viewModel.segmentManager.sendProductRemovedFromCart(
                    cartId,
                    "ExampleShop",
                    segmentProduct
                )
            }
        }; Unit }

        // The incoming Optional is only cast and never read, and the fetch always runs with
        // ignorePopupError set.
        3 -> { value as Optional<*>; viewModel.checkShoppingCartUseCase.fetchCart(CheckShoppingCartGetUseCase.Request(
            ignorePopupError = true)) }

        4 -> { value as ShoppingCartViewModel;
            run {
                // Because of the nullable chains, a missing cart still logs view_cart, passing
                // null items, total and currency on.
                val items = value.shoppingCart?.shoppingCartItems

                // CartMiscMapper(0) in the fourth position maps each CartEntry to its product's
                // brand name.
                val products = toBundles(
                    items,
                    ActionDispatcher(27),
                    ActionDispatcher(28),
                    ActionDispatcher(29),
                    CartMiscMapper(0)
                )

                viewModel.analyticsManager.logEcommerceEvent(
                    "view_cart",
                    products,
                    value.shoppingCart?.totalPrice?.total,
                    value.shoppingCart?.totalPrice?.currencyCode
                )

            }; Unit }

        5 -> { value as Optional<*>;
            run {
                val cartData = (value.unwrapOrNull() as ShoppingCartViewModel?)?.shoppingCart

                // Both conditions must hold. With an empty Optional or no pending refresh, the
                // flag stays as it is and nothing is sent.
                if (viewModel.hasPendingRefresh && cartData != null) {
                    //reset refresh status
                    viewModel.hasPendingRefresh = false

                    //analytic logic
                    val hasItem = !cartData.shoppingCartGroupedItems.isNullOrEmpty()
                    // Segment's cart view goes out only when there are grouped items, while the
                    // view_cart event below is logged even for an empty cart.
                    if (hasItem) {
                        val sSegmentProduct = cartData.toSegmentCart()
                        val segmentProductList = SegmentManager.toSegmentProducts(cartData)
                        viewModel.segmentManager.sendCartView(
                            sSegmentProduct,
                            "ExampleShop",
                            segmentProductList
                        )
                    }

                    val products = toBundles(
                        cartData.shoppingCartItems,
                        ActionDispatcher(23),
                        ActionDispatcher(24),
                        ActionDispatcher(25),
                        ActionDispatcher(26)
                    )

                    viewModel.analyticsManager.logEcommerceEvent(
                        "view_cart",
                        products,
                        cartData.totalPrice?.total,
                        cartData.totalPrice?.currencyCode
                    )

                }
            }; Unit }

        else -> {
            val optional = value as Optional<*>; run {
                // Builds the list in display order: an optional info header, then one Item per
                // group, then at most one campaign row.
                val shoppingCart = optional.unwrapOrNull() as ShoppingCartViewModel?
                val items = mutableListOf<BasketAdapterModel>()
                //Info message header
                if (shoppingCart?.shoppingCart?.infoText.isNullOrEmpty().not())
                    // The elvis fallback only satisfies the type, because the check above already
                    // ensured infoText is present and non-empty.
                    items.add(InfoMessage(shoppingCart?.shoppingCart?.infoText ?: ""))

                //item list
                items.addAll(shoppingCart?.shoppingCart?.shoppingCartGroupedItems.orEmpty().map {
                    // groups with a message clear the upload status of their products
                    if (it.groupMessage.isNullOrEmpty().not()) {
                        // This changes the cart model in place, so the cleared uploadStatus is
                        // also seen through any other reference to these products.
                        it.shoppingCartItems?.forEach {
                            it.product?.uploadStatus = null
                        }
                    }

                    Item(it)
                })

                val discountPrice = shoppingCart?.shoppingCart?.discountPrice?.total.getOrZero()
                //show campaign info if it is available
                if (shoppingCart?.shoppingCart?.options?.hasCampaign.orFalse()) {
                    // Only a cart whose options mark a campaign gets this row. A discount total of
                    // 12.0 gives Discount with campaingTitle, or an empty title if it is null,
                    // while a missing or zero discount gives UseDiscountItem.
                    items.add(
                        if (discountPrice > 0)
                            Discount(shoppingCart?.shoppingCart?.campaingTitle ?: "")
                        else
                            UseDiscountItem
                    )
                }
                // The same direction is either used directly or wrapped as the pending navigation
                // of authAction, chosen by localRepo.isReady().
                val direction = ActionOnlyNavDirections(R.id.whereToGoFragment2)
                // A null cart yields an empty item list, an empty total string, empty bottom
                // prices, isEmptyCart true and hasCoupon false.
                CartUIModel(
                    itemCount = shoppingCart?.shoppingCart
                        ?.shoppingCartItemTotalQuantity
                        .intOrZero(),
                    cartItems = items as ArrayList<BasketAdapterModel>,
                    totalPrice = shoppingCart?.shoppingCart?.totalPrice
                        ?.let(PriceFormatter::formatSalePrice).orEmpty(),
                    bottomPrices = (shoppingCart?.shoppingCart?.let { DialogHelper.createBottomPrices(it, false, false) }.orEmpty()),
                    isEmptyCart = shoppingCart?.shoppingCart?.shoppingCartGroupedItems.isNullOrEmpty(),
                    hasCoupon = shoppingCart?.shoppingCart?.voucherDiscountPrice?.current
                        .getOrZero() > 0,
                    nextDirection = viewModel.localRepo.isReady()
                        .ifElse(direction, authAction(direction = pendingNavigationOf(direction)))
                )
            }
        }
    }
}
