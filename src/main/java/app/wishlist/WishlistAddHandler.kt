/*
 * Handles the outcome of an add-to-favorites call as an Rx consumer. On success it marks the item
 * code as favorite in FavoriteIcons, publishes true to both LiveData states, emits FavoriteAdded,
 * tracks analytics, then runs the use case with a quantity-only request whose events go to
 * WishlistEventHandler.
 */
package app.wishlist

import androidx.lifecycle.MutableLiveData
import api.CollectionStateEvents
import app.component.FavoriteIcons
import address.WishlistEventHandler
import com.rallemex.shared.managers.model.WishlistCollectionEventPage
import io.reactivex.functions.Consumer
import usecase.CouponLoader

class WishlistAddHandler(
    val code: String,
    val deps: WishlistDependencies,
    val loadingState: MutableLiveData<Boolean>,
    val collectionName: String,
    val collectionId: String,
    val favoriteId: String,
    val price: Double?,
    val quantity: Int,
    val eventPage: WishlistCollectionEventPage
) : Consumer<Any> {

    override fun accept(result: Any?) {
        // The cast throws unless the result is a non-null Boolean.
        val isFavoriteSucceed = result as Boolean
        if (isFavoriteSucceed) {
            FavoriteIcons.addFavoriteIdsToAppBehaviour(code)
            FavoriteIcons.setFavoriteIconsSelected(listOf(code), true)
            FavoriteIcons.refreshFavoriteWidget()
            // LiveData setValue must run on the main thread, so accept must be called there.
            deps.resultState.setValue(true)
            loadingState.setValue(true)
            deps.appBehaviour.collectionAndFavoriteState.accept(CollectionStateEvents.FavoriteAdded)
            deps.analyticsManager.trackAddToWishlist(code, collectionName, collectionId, favoriteId, price)
            val wishlistRequest = CouponLoader.Request(
                    quantity = quantity
            )
            deps.addDisposable(
                    deps.useCase.execute(
                            wishlistRequest,
                            WishlistEventHandler(true, deps, eventPage)
                    )
            )
        } else {
            // Failure changes only the loading state, leaving resultState and the favorite icons
            // untouched.
            loadingState.setValue(false)
        }
    }
}
