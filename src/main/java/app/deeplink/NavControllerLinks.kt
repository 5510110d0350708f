package app.deeplink

import androidx.navigation.NavController
import app.text2.Futures
import com.rallemex.rallemex.R

/**
 * Opens one of the shop's links ([link] is what DeepLinkRouter turns into a destination; an
 * unknown or blank link does nothing).
 */
fun NavController.navigateToDeepLink(link: String?) = Futures.navigateByLink(this, link)

/** Goes back to the home tab; [link], when given, is opened from there. */
fun NavController.navigateToMainPage(link: String?) {
    Futures.navigateToDestination(this, R.id.homeFragment)
    if (link != null) navigateToDeepLink(link)
}
