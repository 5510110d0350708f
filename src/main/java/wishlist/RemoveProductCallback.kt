package wishlist

import androidx.lifecycle.MutableLiveData
import app.component.FavoriteIcons
import app.wishlist.WishlistDependencies
import com.rallemex.shared.managers.model.WishlistCollectionEventPage
import io.reactivex.functions.Consumer

/**
 * Result of removing one product from the favorites: the caller's live data gets the outcome; a
 * successful removal also drops the product's code from the favourites, so its icons show
 * unselected.
 */
class RemoveProductCallback(
    private val dependencies: WishlistDependencies,
    private val liveData: MutableLiveData<Boolean>,
    private val variantCode: String?,
    private val favoriteId: Int,
    private val eventPage: WishlistCollectionEventPage?,
) : Consumer<Boolean> {
    override fun accept(removed: Boolean) {
        liveData.setValue(removed)
        if (removed && variantCode != null) {
            FavoriteIcons.pendingFavoriteIcons.remove(variantCode)
            FavoriteIcons.setFavoriteIconsSelected(listOf(variantCode), false)
            FavoriteIcons.refreshFavoriteWidget()
        }
    }
}
