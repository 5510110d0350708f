package com.rallemex.rallemex.ui.gallery.page

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.isTrue
import unnamed.BaseFragment
import unnamed.FragmentInstagramLoginBinding
import com.rallemex.rallemex.ui.gallery.page.InstagramLoginViewModel as InstagramAuthUrlViewModel

class InstagramLoginFragment : BaseFragment(R.layout.fragment_instagram_login) {

    private val binding by viewBinding(FragmentInstagramLoginBinding::bind)
    private val viewModel: InstagramAuthUrlViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so it is restored after coming back from another
        // screen.
        setToolbarTitle(R.string.gallery_instagram_login_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding's root is the WebView itself, so its settings and client are configured
        // directly here.
        binding.root.run {
            settings.javaScriptEnabled = true
            loadUrl(getString(R.string.instagram_auth_window_url))
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Site URLs are handed to the view model instead of being loaded
                    val requestUrl = request?.url?.toString().orEmpty()
                    // Only https URLs whose host is the site host are intercepted.
                    // Returning true stops the WebView from loading it. A null
                    // request gives an empty string and falls through to the default handling.
                    return if (requestUrl.isSiteUrl()) {
                        viewModel.handleRedirectUrl(requestUrl)
                        true
                    } else super.shouldOverrideUrlLoading(view, request)
                }
            }
        }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // navigateUp is not called on a torn-down screen.
        viewModel.tokenEvent.observe(viewLifecycleOwner) { deliverResult(it) }
    }

    override fun screenName(): String? = null

    private fun String?.isSiteUrl() = this?.run {
        Uri.parse(this).let { it.scheme == "https" && it.host == "www.rallemex.com" }
    }.isTrue()

    /**
     * The result is set before navigating up so the listener gets it as the previous screen
     * resumes.
     */
    private fun deliverResult(url: String) {
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(KEY_ARG to url)
        )
        findNavController().navigateUp()
    }

    companion object {
        const val REQUEST_KEY: String = "InstagramLoginFragment.Result"

        /**
         * This evaluates to "InstagramLoginFragment.Result.Token".
         */
        const val KEY_ARG: String = "${REQUEST_KEY}.Token"

        /**
         * If the bundle has no string under KEY_ARG, onToken is not called.
         */
        fun registerResultListener(fragment: Fragment, onToken: (token: String) -> Unit) {
            fragment.setFragmentResultListener(REQUEST_KEY) { _, bundle ->
                bundle.getString(KEY_ARG)?.let(onToken)
            }
        }
    }
}
