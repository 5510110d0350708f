/*
 * Handles a dialog button click in one of three ways picked by kind, casting the three constructor
 * values to the types that branch needs, so a wrong pairing fails with a ClassCastException only
 * when the click happens. Kind 0 hides the keyboard and hands the typed text to a callback. Kind 1
 * runs an action and then navigates. Any other kind updates the basket sheet tag and saves a cart
 * line to favorites. The which argument is never read, so every button of the dialog does the same
 * work.
 */
package app.marker2

import android.content.DialogInterface
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.alerter.FavoriteHelper
import app.basket2.CartUiModel
import app.binding.SeeAllBinding
import app.crash.CrashReporter
import app.deeplink.navigateToDeepLink
import app.keyboard.hideKeyboard
import app.model6.CartEntry
import navigation.NavigationHelper
import app.ui3.intOrZero
import app.wishlist.WishlistDependencies
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.basket.BasketFragment
import com.rallemex.rallemex.ui.videocard.VideoCardFragment
import com.rallemex.shared.managers.model.WishlistCollectionEventPage

// Shared dialog button listener; kind selects the handler and how the three values are read
class DialogClickListener(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val fragment = first as VideoCardFragment
                val onSubmit = second as (String) -> Any?
                val binding = third as SeeAllBinding
                fragment.hideKeyboard()
                onSubmit.invoke((binding.input as EditText).text.toString())
            }
            1 -> {
                val action = first as () -> Any?
                val deepLink = second as String?
                val fragment = third as Fragment
                // The action and the navigation share one runCatching: if the action throws,
                // navigation is skipped, and any exception from either one is only recorded, never
                // rethrown.
                val result = runCatching {
                    action.invoke()
                    // A null or empty deepLink means there is no target, so the current screen is
                    // popped instead.
                    if (deepLink != null && deepLink.length != 0) {
                        NavigationHelper.findNavController(fragment).navigateToDeepLink(deepLink)
                    } else {
                        NavigationHelper.findNavController(fragment).popBackStack()
                    }
                }
                val reporter = CrashReporter.getInstance()
                val error = result.exceptionOrNull()
                if (error != null) {
                    reporter.recordException(error)
                }
            }
            else -> {
                val fragment = first as BasketFragment
                val cartEntry = second as CartEntry
                val str = third as String
                val model = fragment.getBasketViewModel().uiState.value as CartUiModel?
                if (model != null && model.itemCount == 1) {
                    fragment.getBinding().collectionButton.setTag(null as Any?)
                } else {
                    fragment.getBinding().collectionButton.setTag(R.string.BASKET_COLLECTION_UPDATE_SHEET_TAG)
                }
                fragment.onItemSelected(cartEntry)
                FavoriteHelper.addToFavorites(fragment, fragment.checkoutViewModel.value as WishlistDependencies?, fragment.localRepo.isUserLoggedIn(), true, cartEntry.cartLine?.productId.intOrZero(), str, cartEntry.cartLine?.productName, cartEntry.cartLine?.imageUrl, cartEntry.cartLine?.price?.total, cartEntry.cartLine?.price?.currencyCodeAlias, WishlistCollectionEventPage.Cart, false)
            }
        }
    }
}
