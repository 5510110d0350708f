package app.htmlcontent

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.rallemex.rallemex.ui.webview.HtmlContentSheet

/**
 * The HTML sheet's web client when its links may lead into the app: a tapped link is not loaded
 * in the sheet but resolved by the sheet's deep link view model, whose answer opens it.
 */
class HtmlContentWebViewClient(private val sheet: HtmlContentSheet) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        sheet.sharedViewModel.requestDeepLink(request.url.toString())
        return true
    }
}
