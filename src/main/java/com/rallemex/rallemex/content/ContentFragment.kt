/*
 * Shows a content page picked by the navigation slug in a web view, with an optional button whose
 * link is routed in the app or to a browser. onViewCreated registers observers on ContentViewModel
 * and DeepLinkViewModel before requesting content, so the load's result reaches a live observer.
 * Each content update sets up the web view, then either loads a URL or renders the HTML
 * description. openLink tries DeepLinkRouter first and falls back to DeepLinkViewModel, whose
 * answer comes back through the deep-link observer.
 */
package com.rallemex.rallemex.content

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.setDebouncedClick
import app.ui.sheet.DeepLinkRouter
import ui.base.HiltFragmentBase
import com.seltavel.codex.models.DeepLinkModel
import app.model6.SeoContentModel
import com.rallemex.databinding.FragmentContentBinding
import com.rallemex.shared.managers.AnalyticsManager
import com.rallemex.shared.managers.model.AnalyticsIvrPage
import javax.inject.Inject
import com.rallemex.rallemex.ui.deeplink.DeepLinkViewModel
import app.alerter.UrlUtils
import app.text2.Futures
import seocontent.ContentArgs
import binding.BindingDelegateFactory
import webview.UrlOverrideClient

class ContentFragment : HiltFragmentBase(10) {
    override fun getScreenName(): String? {
        return null
    }

    /**
     * Binds via requireView(), so it may only be read while the fragment's view exists.
     */
    private val binding: FragmentContentBinding by BindingDelegateFactory.viewBinding(
        this, { fragment: Fragment -> FragmentContentBinding.bind(fragment.requireView()) },
        { binding ->
            // The web view is stopped, emptied and destroyed with the fragment's view.
            binding.webView.run {
                stopLoading()
                removeAllViews()
                destroy()
            }
        }
    )

    @Inject
    lateinit var analyticsManager: AnalyticsManager
    private val contentViewModel: ContentViewModel by viewModels()
    private val navArgs: ContentArgs by navArgs()
    private val viewModelDelegate: DeepLinkViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentViewModel.content.observe(viewLifecycleOwner) { content: SeoContentModel ->
            setTitleString(content.title)
            binding.webView.setWebViewClient(UrlOverrideClient(this, content.ivrLink))
            binding.webView.settings.setDomStorageEnabled(true)
            binding.webView.settings.setJavaScriptEnabled(true)

            // With no link, the description is rendered as HTML; the prepended styles hold video
            // boxes at 56.25% height-to-width and shrink images to the page width.
            if (content.link.isEmpty()) {
                binding.webView.loadDataWithBaseURL(
                    null,
                    "<style>.video,.video-container { position: relative; padding-bottom: 56.25%; padding-top: 30px; height: 0; overflow: hidden; width: 100% !important; margin: 0 auto; iframe, object, embed { position: absolute; top: 0; left: 0; width: 100% !important; height: 100% !important; } }</style>" +
                            "<style>img{display: inline;height: auto;max-width: 100%;}</style>" +
                            content.description,
                    "text/html",
                    "UTF-8",
                    null
                )
            } else {
                binding.webView.loadUrl(content.link)
            }
            // The bar is hidden only when both button fields are empty; a link with empty text
            // still shows a button without a label.
            binding.frameLayout.setVisibility(if ((content.buttonLink.isEmpty() && content.buttonText.isEmpty())) View.GONE else View.VISIBLE)
            binding.btn.setText(content.buttonText)
            // The page link is passed along so openLink can tell when the button points at the
            // page itself.
            binding.btn.setDebouncedClick { openLink(content.buttonLink, content.link) }
        }
        viewModelDelegate.deepLink.observe(viewLifecycleOwner) { deepLink: DeepLinkModel ->
            val context = requireContext()
            // A null appLink when no browser is requested does nothing.
            if (deepLink.shouldOpenBrowser) {
                UrlUtils.openInBrowser(context, deepLink.getPreferredLink())
            } else {
                val url = deepLink.appLink
                if (url != null) {
                    Futures.navigateByLink(findNavController(), url)
                }
            }
        }

        val slug = navArgs.slug
        // A null or empty slug skips loading, so the content observer never fires and the page
        // stays empty.
        if (slug.isNullOrEmpty().not()) {
            contentViewModel.loadContent(slug!!)
        }
    }

    fun openLink(link: String, currentLink: String) {
        // The IVR page is tracked only for this slug and only when the button link equals the page
        // link.
        if (navArgs.slug.equals("musteri-politikalari") && link.equals(currentLink)) {
            analyticsManager.trackIvrPage(AnalyticsIvrPage.Content)
        }

        val deepLink = DeepLinkRouter.parseDeepLink(link)

        // A link DeepLinkRouter cannot parse goes to the view model, and the result is handled by
        // the observer set up in onViewCreated.
        if (deepLink != null) {
            findNavController().navigate(deepLink)
        } else {
            viewModelDelegate.requestDeepLink(link)
        }
    }
}
