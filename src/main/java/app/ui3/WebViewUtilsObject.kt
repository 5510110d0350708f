package app.ui3

import android.webkit.WebView

/** The web view helpers of this package, under the object name the HTML content screens call them by. */
object WebViewUtils {

    @JvmStatic
    fun loadHtmlContent(webView: WebView, htmlContent: String) = app.ui3.loadHtmlContent(webView, htmlContent)
}
