/*
 * Adapts one object to an RxJava Consumer and a task failure listener. In accept, kind picks what
 * is done with each value and what target and extra are cast to, and each branch hands the value
 * plus the captured extra to live data, an analytics call or a static handler. onFailure ignores
 * kind.
 */
package app.search

import android.util.Log
import app.model6.CartEntry
import app.codec.StringUtils2
import app.model6.AppVersionModel
import app.model6.SearchClick
import app.model6.SeoToDeepLinkModel
import app.order2.CheckIsFavoriteResponse
import app.order2.FavoriteModel
import app.collection.sheet.CollectionAddNewProductViewModel
import app.ui3.setOrPostValue
import com.base.helper.AppUpdateHelper
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.model.order.GuestOrderResponse
import com.rallemex.rallemex.ui.basket.BasketViewModel
import com.rallemex.rallemex.ui.order.gardelor.GardeLorViewModel
import com.rallemex.rallemex.ui.search.SearchViewModel
import com.rallemex.shared.managers.model.WishlistCollectionEventPage
import io.reactivex.functions.Consumer
import tasks.OnFailureListener
import segment.SegmentCollectionProduct
import java.util.Optional

class ActionConsumer : Consumer<Any>, OnFailureListener {
    /**
     * Selects the branch in accept, and target and extra must match it or the casts throw; kinds
     * with no branch of their own, such as 2, fall to the guest order branch.
     */
    val kind: Int
    val target: Any?
    val extra: Any?

    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val viewModel = target as SearchViewModel
                val click = extra as SearchClick
                val seoModel = value as SeoToDeepLinkModel
                // A link to the home page runs a keyword search instead of a redirect
                if (seoModel.appUrl == "0/home" || seoModel.appUrl == StringUtils2.removePrefix(
                        "0/home",
                        "0/"
                    )
                ) {
                    SearchViewModel.searchWithKeyword(viewModel, click.eventLabel, true, click.position)
                    return
                }
                // Any other link is posted as a RedirectTarget whose source is the click's event
                // label and whose vertical is null.
                val redirectLink = seoModel.appUrl
                val eventLabel = click.eventLabel
                viewModel.searchHistoryLiveData.setOrPostValue(RedirectTarget(redirectLink, eventLabel, null))
            }

            1 -> {
                val viewModel = target as CollectionAddNewProductViewModel
                val collectionId = extra as String
                val product = value as SegmentCollectionProduct
                val segmentManager = viewModel.segmentManager
                // Reports the product as added to the collection whose id is in extra, always
                // tagged with the Favorites event page.
                segmentManager.sendProductAddedToCollection(collectionId, product, WishlistCollectionEventPage.Favorites)
            }

            3 -> {
                // Here target is a callback and extra the SegmentManager, and the value must be an
                // Optional; all three go to the static identify handler.
                val callback = target as () -> Any?
                SegmentManager.handleCustomerIdentifyResult(
                    callback,
                    extra as SegmentManager,
                    value as Optional<*>
                )
            }

            4 -> {
                val viewModel = target as BasketViewModel
                val cartEntry = extra as CartEntry
                val checkIsFavoriteResponse = value as CheckIsFavoriteResponse
                viewModel.favoriteLiveData.setOrPostValue(
                    FavoriteModel(checkIsFavoriteResponse.isFavorite, checkIsFavoriteResponse.defaultVariantCode, cartEntry)
                )
            }

            5 -> {
                // Roles are reversed here: target holds the coupon, extra holds the view model,
                // and the emitted value is ignored. A null or empty coupon posts nothing.
                val coupon: String? = target as String?
                val viewModel = extra as BasketViewModel
                if (coupon != null && coupon.isNotEmpty()) {
                    viewModel._couponsLiveData.setOrPostValue(coupon)
                }
            }

            else -> {
                val viewModel = target as GardeLorViewModel
                val orderId = extra as String
                val guestOrderResponse = value as GuestOrderResponse
                // The response is copied with the order id from extra, so the posted order carries
                // that id whatever the response held.
                viewModel._order.setOrPostValue(guestOrderResponse.copy(orderId = orderId))
            }
        }
    }

    override fun onFailure(exception: Exception) {
        (target as AppUpdateHelper).showUpdateDialog(extra as AppVersionModel)
        Log.d("AppUpdate", "Update check failed: " + exception.message)
    }
}
