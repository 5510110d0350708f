/*
 * Shows a survey page in a web view. When the view is created, it syncs cookies with an empty list
 * and configures the web view. It then asks the view model to load content for the URL from the
 * nav args. A content event loads its link into the web view and sets the screen title. A
 * deep-link event navigates to its app link. Links intercepted by the web view client go back to
 * the view model as deep-link requests. The chrome client's back callback navigates up.
 */
package com.rallemex.rallemex.survey

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.args.SurveyArgs
import app.cookie.CookieHelper
import app.inject.InjectableFragment
import viewbinding.viewBindingFragmentWithCallbacks
import com.rallemex.rallemex.survey.SurveyViewModel
import app.model6.SeoContentModel
import com.rallemex.databinding.FragmentSurveyBinding
import com.seltavel.widget.CsWebView
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import webview.FileChooserChromeClient
import webview.UrlOverrideClient
import links.navigateToLink

class SurveyFragment : InjectableFragment(28) {

    @Inject lateinit var cookie: CookieHelper

    private val viewModel: SurveyViewModel by viewModels()
    private val navArgs: SurveyArgs by navArgs()
    private val binding by viewBindingFragmentWithCallbacks(FragmentSurveyBinding::bind)

    /**
     * Created once per fragment instance, so every later call to config attaches these same
     * delegates.
     */
    private val webViewClientDelegate = UrlOverrideClient(::onAppLink, null)
    private val webChromeClientDelegate = FileChooserChromeClient(this, ::onBack)

    override fun getScreenName(): String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cookie.syncCookies(listOf())

        // Configured before content is requested, so the first loadUrl already runs with these
        // clients and with JavaScript enabled.
        binding.secondWebView.config()

        viewModel.loadContent(navArgs.url)
        // Null events are ignored in both observers, and both stop when the view lifecycle ends.
        viewModel.contentEvent.observe(viewLifecycleOwner) { it?.let(::observeSeo) }
        viewModel.deepLinkEvent.observe(viewLifecycleOwner) {
            it?.appLink?.let(findNavController()::navigateToLink)
        }
    }

    private fun CsWebView.config() {
        webViewClient = webViewClientDelegate
        webChromeClient = webChromeClientDelegate
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
    }

    private fun observeSeo(seoContent: SeoContentModel) {
        binding.secondWebView.loadUrl(seoContent.link)
        setTitleText(seoContent.title)
    }

    private fun onAppLink(url: String) {
        viewModel.loadDeepLink(url)
    }

    private fun onBack() {
        // Launched in the fragment's lifecycle scope on the main dispatcher, so the navigation is
        // cancelled if the lifecycle is destroyed before it runs.
        lifecycleScope.launch(Dispatchers.Main) {
            findNavController().navigateUp()
        }
    }
}
