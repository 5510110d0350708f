package links

import android.app.Activity
import app.alerter.UrlUtils

/** Opens [url] in a browser outside the app. */
fun Activity.openUrl(url: String) = UrlUtils.openInBrowser(this, url)
