/*
 * Navigation step to the cargo-tracking web view, passing a nullable link and title as string
 * arguments under keys with the same names.
 */
package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import app.navigation.BasketItem

data class CargoTrackWebViewAction(
    val link: String?,
    val title: String?
) : BasketItem {
    override val actionId: Int get() = R.id.action_global_cargoTrackWebViewFragment
    override val arguments: Bundle get() = Bundle().apply {
        putString("link", link)
        putString("title", title)
    }

    override fun toString(): String = "ActionGlobalCargoTrackWebViewFragment(link=$link, title=$title)"

}
