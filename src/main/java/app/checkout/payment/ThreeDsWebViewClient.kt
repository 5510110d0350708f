/*
 * Watches page loads in the ThreeDsSheet's WebView. Pages whose URL contains one of three result
 * markers complete the payment, and the sheet's redirectHandled flag ensures the start and finish
 * events trigger this only once. Other pages show loading or cancel the timeout when loadLazy is
 * set. Non-network links can be handed to an external app when handleExternalLinks is on.
 */
package app.checkout.payment

import android.graphics.Bitmap
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.alerter.UrlUtils
import com.rallemex.rallemex.ui.checkout.payment.ThreeDsSheet

class ThreeDsWebViewClient(val sheet: ThreeDsSheet, private val handleExternalLinks: Boolean) :
    WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        // A null url becomes empty and so counts as a normal page; matching ignores case, so
        // ".../3D.HTML?x=1" is treated as a result page.
        if (!url.orEmpty().contains("3d.html", ignoreCase = true) &&
            !url.orEmpty().contains("noredirect.html", ignoreCase = true) &&
            !url.orEmpty().contains("compay/redirecttransfer", ignoreCase = true)
        ) {
            if (sheet.loadLazy.value) {
                sheet.showLoading()
            }
        } else if (!sheet.redirectHandled) {
            // A result page was reached; complete the payment only once
            sheet.redirectHandled = true
            sheet.completePayment()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        if (!url.orEmpty().contains("3d.html", ignoreCase = true) &&
            !url.orEmpty().contains("noredirect.html", ignoreCase = true) &&
            !url.orEmpty().contains("compay/redirecttransfer", ignoreCase = true)
        ) {
            if (sheet.loadLazy.value) {
                sheet.cancelTimeout()
            }
        } else if (!sheet.redirectHandled) {
            // A result page was reached; complete the payment only once
            sheet.redirectHandled = true
            sheet.completePayment()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (!handleExternalLinks) return super.shouldOverrideUrlLoading(view, request)

        request?.url?.toString()?.let { url ->
            if (!URLUtil.isNetworkUrl(url)) {
                if (UrlUtils.createBrowserIntent(sheet.requireContext(), url) != null) {
                    UrlUtils.openInBrowser(sheet.requireContext(), url)
                }
                return true
            }
        }

        return false
    }

}
