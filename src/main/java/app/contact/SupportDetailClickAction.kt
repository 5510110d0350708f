/*
 * Handles two kinds of support detail input, chosen by type. Type 0 turns a link string into a
 * deep link through the view model's SEO use case. Every other type opens the resolved
 * SeoToDeepLinkModel, either in a browser or inside the app.
 */
package app.contact

import callbacks.LiveEventCallback
import com.rallemex.rallemex.ui.support.SupportDetailFragment
import app.model6.SeoToDeepLinkModel
import navigation.NavigationHelper
import app.text2.Futures
import app.alerter.UrlUtils

internal class SupportDetailClickAction(
    private val fragment: SupportDetailFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(invoke: Any?) {
        when (this.type) {
            0 -> {
                val str = invoke as String?
                val viewModel = fragment.viewModel
                val useCase = viewModel.seoToDeepLinkUseCase
                // A null link is sent to the use case as an empty string instead of being skipped.
                val link = str ?: ""
                val event = viewModel.mutableDeepLink
                // The subscription is added to the view model's disposables, so it ends with the
                // view model, and the result is posted to mutableDeepLink.
                viewModel.addDisposable(useCase.execute(link, LiveEventCallback(event, 1)))
            }
            else -> {
                val model = invoke as SeoToDeepLinkModel?
                val context = fragment.requireContext()
                // The model must be non-null here. shouldOpenBrowser takes precedence over appUrl.
                if (model!!.shouldOpenBrowser) {
                    UrlUtils.openInBrowser(context, model.effectiveLink)
                } else if (model.appUrl.length > 0) {
                    val appLink = model.appUrl
                    Futures.navigateToLink(
                        NavigationHelper.getCurrentEntry(this.fragment),
                        appLink, null, false, false, false, null, 62
                    )
                }
            }
        }
    }
}
