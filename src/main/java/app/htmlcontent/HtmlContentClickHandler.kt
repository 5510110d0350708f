/*
 * Acts as a one-argument click function for an HtmlContentSheet. Depending on kind, it either puts
 * HTML content into the sheet's web view with a header title and lets the enter transition start,
 * or sends a deep link to the browser or to the sheet's navigation controller.
 */
package app.htmlcontent

import app.alerter.UrlUtils
import links.navigateToLink
import app.model6.DeepLinkModel
import navigation.NavigationHelper
import android.webkit.WebView
import app.ui3.WebViewUtils
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.webview.HtmlContentSheet

// kind 0 shows a WebContent in the sheet, any other kind opens a DeepLinkModel.
class HtmlContentClickHandler(
    private val sheet: HtmlContentSheet,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(
        clickData: Any?
    ) {
        when (kind) {
            0 -> {

                // An argument of any other type throws ClassCastException here.
                clickData as WebContent
                with(sheet) {
                    // A null title shows as an empty header.
                    setHeaderTitle(clickData.title.orEmpty())
                    WebViewUtils.loadHtmlContent(requireView().findViewById<WebView>(R.id.webView), clickData.content)
                    startPostponedEnterTransition()
                }
            }

            else -> {
                clickData as DeepLinkModel?
                with(sheet) {
                    val context = requireContext()
                    // A null link makes the click do nothing.
                    if (clickData != null) {
                        if (clickData.shouldOpenBrowser) {
                            UrlUtils.openInBrowser(context, clickData.getLinkToOpen())
                        } else {
                            // When shouldOpenBrowser is false and there is no appLink, the click
                            // is ignored.
                            clickData.appLink?.let {
                                NavigationHelper.findNavController(this).navigateToLink(it)
                            }
                        }
                    }
                }
            }
        }
    }
}
