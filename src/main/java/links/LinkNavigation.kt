package links

import androidx.navigation.NavController
import app.ui.sheet.DeepLinkRouter

/**
 * Opens the screen an app link names, through the app's deep link routes. An empty link, or one
 * no route knows, leaves the screen as it is.
 */
fun NavController.navigateToLink(link: String?) {
    val directions = link?.takeIf { it.isNotEmpty() }?.let(DeepLinkRouter::parseDeepLink) ?: return
    navigate(directions)
}
