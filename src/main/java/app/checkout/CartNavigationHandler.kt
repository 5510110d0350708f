/*
 * Handles navigation callbacks for a fragment, with the integer kind choosing the branch. Kind 0
 * takes an AuthResult. On a logged-in result it pops the current navigation entry back to an
 * earlier destination and then navigates to whereToGoFragment2; otherwise it does nothing. Any
 * other kind forwards a non-null BasketItem to AppHelpers.navigate for the same fragment.
 */
package app.checkout

import renvivo.AuthResult
import com.rallemex.rallemex.R
import com.rallemex.rallemex.canvas.CanvasFragment
import com.rallemex.rallemex.torvitra.TorviTraFragment
import app.datepicker.HiltFragmentBase
import app.helper.AppHelpers
import navigation.NavigationHelper
import states.BasketItem

class CartNavigationHandler(
    @JvmField val fragment: HiltFragmentBase,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
    when (kind) {
        0 -> {
            val result = input as AuthResult
            if (result.isLogged) {
                val host = fragment
                val controller = NavigationHelper.getCurrentEntry(host)
                // Canvas and customization screens use the product detail entry instead of the last one
                val destinationId = if (host is CanvasFragment || host is TorviTraFragment) {
                    val entry = controller.state.entries()
                        .firstOrNull { item -> item.basketItem.destinationId == R.id.productDetailFragment }
                    entry?.basketItem?.destinationId
                } else {
                    // Other screens return to the last entry in the back-stack state.
                    val entry = controller.state.last()
                    entry?.basketItem?.destinationId
                }
                // When no destination is found, 0 is passed as the target id.
                controller.navigateTo(destinationId ?: 0, false)
                // The current entry is fetched again after popping, and it navigates with no
                // arguments, options or extras.
                NavigationHelper.getCurrentEntry(host).navigate(
                    R.id.whereToGoFragment2,
                    null,
                    null,
                    null,
                )
            }
        }
        else -> {
                // A null basket item is ignored.
                val item = input as BasketItem?
                if (item != null) {
                    AppHelpers.navigate(fragment, item)
                }
            }
        }
    }
}
