package app.navigation

import android.net.Uri
import androidx.navigation.NavController
import app.alerter.UrlUtils

/** Opens [url]: a deep link of the app's navigation graph inside the app, any other link in the browser. */
fun NavController.navigateByUrl(url: String) {
    val uri = Uri.parse(url)
    if (graph.hasDeepLink(uri)) navigate(uri) else UrlUtils.openInBrowser(context, url)
}
