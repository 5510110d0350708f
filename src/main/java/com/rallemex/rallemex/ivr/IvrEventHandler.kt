package com.rallemex.rallemex.ivr

import androidx.navigation.fragment.findNavController
import links.navigateToLink
import app.model6.DeepLinkModel
import app.alerter.UrlUtils

/**
 * Context and NavController are read on each call, so the fragment must still be attached when the
 * handler fires.
 */
internal fun IvrFragment.eventHandler(): (DeepLinkModel?) -> Unit {
    return action@{ link: DeepLinkModel? ->
        val builder = UrlUtils.TRACKING_PARAMS
        val ctx = requireContext()
        val navController = findNavController()
        val navigateByLinkCurry: (String) -> Unit =
            navController::navigateToLink

        // A null link is ignored. A link with a null appLink that is not for the browser does
        // nothing.
        link?.also {
            if (it.shouldOpenBrowser) {
                UrlUtils.openInBrowser(ctx, it.webLink)
            } else {
                it.appLink?.let(navigateByLinkCurry)
            }
        }
    }
}

/**
 * The chat page's script bridge (added to the web view as "IVRJavaScriptHandler"): the page asks
 * to leave the chat through [onBack].
 */
class IvrEventHandler(private val onBack: () -> Unit) {

    @android.webkit.JavascriptInterface
    fun onBackPressed() = onBack()
}
