package app.text2

import android.os.Bundle
import androidx.navigation.NavController

/**
 * Opens one of the shop's links (what DeepLinkRouter turns into a destination); [bundle] is added
 * to the destination's arguments. A blank or unknown link does nothing.
 */
fun NavController.navigateTo(link: String?, bundle: Bundle? = null, singleTop: Boolean = false) =
    Futures.navigateByLink(this, link, singleTop = singleTop, extras = bundle)
