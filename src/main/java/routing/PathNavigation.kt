package routing

import androidx.navigation.NavController
import app.text2.Futures

/**
 * Opens the screen of a router path of the shop (such as "visual-ivr" or "orders"), as
 * DeepLinkRouter reads it; a path it does not know does nothing.
 */
fun NavController.navigateByPath(path: String?) = Futures.navigateByLink(this, path)
