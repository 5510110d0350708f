package navigation

import androidx.navigation.NavController
import app.navigation.directions.CargoTrackWebViewAction

/** Opens [url] in the app's web view screen, with no title of its own. */
fun NavController.navigateToWebView(url: String?) = navigate(CargoTrackWebViewAction(url, null))
