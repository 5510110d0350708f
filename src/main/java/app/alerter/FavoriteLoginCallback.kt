/*
 * Handles the login result for a favorite action by rerunning FavoriteHelper.addToFavorites with
 * the arguments it captured, now marked as logged in.
 */
package app.alerter

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.rallemex.shared.managers.model.WishlistCollectionEventPage
import app.wishlist.WishlistDependencies

class FavoriteLoginCallback(
    val fragment: Fragment,
    val favoriteViewModel: WishlistDependencies,
    val isSingleItem: Boolean,
    val collectionId: Int?,
    val variantCode: String?,
    val productName: String?,
    val productImage: String?,
    val price: Double?,
    val brand: String?,
    val eventPage: WishlistCollectionEventPage?,
    val isNew: Boolean
) : (String, Bundle) -> Unit {
    /**
     * The retry runs only when the result bundle reports a login and preferences are ready;
     * otherwise the favorite action ends here.
     */
    override fun invoke(requestKey: String, bundle: Bundle) {
        if (bundle.getBoolean("ADD_FAVORITE_IS_LOGGED_IN") && LegalPermissionUtils.preferences.isReady) {
            FavoriteHelper.addToFavorites(
                fragment,
                favoriteViewModel,
                true,
                isSingleItem,
                collectionId,
                variantCode,
                productName,
                productImage,
                price,
                brand,
                eventPage,
                isNew
            )
        }
    }
}
