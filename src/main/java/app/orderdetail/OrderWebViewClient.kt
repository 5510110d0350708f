/*
 * Keeps every link inside the WebView: both overloads of shouldOverrideUrlLoading return false, so
 * the WebView loads each URL itself.
 */
package app.orderdetail

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class OrderWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return false
    }
}
