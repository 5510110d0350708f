package wishlist

import androidx.lifecycle.MutableLiveData
import app.component.FavoriteIcons
import app.wishlist.WishlistDependencies
import com.rallemex.shared.managers.model.WishlistCollectionEventPage
import io.reactivex.functions.Consumer

/**
 * Result of adding one product to the favorites: the caller's live data gets the outcome; a
 * successful add also marks the product's code a favourite, so its icons show selected, marks the
 * wishlist result and is tracked as an add to the wish list.
 */
class AddProductCallback(
    private val variantCode: String,
    private val dependencies: WishlistDependencies,
    private val liveData: MutableLiveData<Boolean>,
    private val productName: String?,
    private val productImage: String?,
    private val brand: String?,
    private val price: Double?,
    private val favoriteId: Int,
    private val eventPage: WishlistCollectionEventPage?,
) : Consumer<Boolean> {
    override fun accept(added: Boolean) {
        liveData.setValue(added)
        if (added) {
            FavoriteIcons.addFavoriteIdsToAppBehaviour(variantCode)
            FavoriteIcons.setFavoriteIconsSelected(listOf(variantCode), true)
            FavoriteIcons.refreshFavoriteWidget()
            dependencies.resultState.setValue(true)
            dependencies.analyticsManager.trackAddToFavorites(variantCode, productName, brand, productImage, price)
        }
    }
}
