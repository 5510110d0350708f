/*
 * Shows HTML in a bottom sheet's WebView and picks the source from the navigation arguments:
 * inline content first, then contentLink, and otherwise a step that depends on type. onCreate
 * postpones the enter transition and, when type is 1, calls contentViewModel.getRefundInfo().
 * onViewCreated sets up the WebView, the navigate button and cookies. It then observes
 * contentViewModel.flow and the shared deepLink with click handlers bound to this sheet. navArgs
 * reads the arguments lazily, so they must be in the fragment's arguments before any member that
 * uses argsViewModel runs.
 */
package com.rallemex.rallemex.ui.webview

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.inject.BaseSheet
import com.rallemex.rallemex.ui.deeplink.DeepLinkViewModel
import app.htmlcontent.HtmlContentClickHandler
import app.htmlcontent.HtmlContentSheetArgs
import app.htmlcontent.HtmlContentWebViewClient
import app.htmlcontent.HtmlLongClickListener
import app.htmlcontent.RefundInfoViewModel
import app.ui3.loadHtmlContent
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.databinding.SheetHtmlContentBinding
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty

class HtmlContentSheet : BaseSheet(21) {

    private val contentViewModel: RefundInfoViewModel by viewModels()

    internal val sharedViewModel: DeepLinkViewModel by viewModels()

    val argsViewModel: HtmlContentSheetArgs by navArgs()

    override fun getDefaultTitle() = argsViewModel.title

    override fun isAnimationDisabled(): Boolean {
        return argsViewModel.isFullScreen
    }

    private val binding: SheetHtmlContentBinding by viewBinding(SheetHtmlContentBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transition waits at most two seconds, and only the inline-content branch starts it
        // early, so every other path relies on the timeout.
        postponeEnterTransition(2, TimeUnit.SECONDS)

        // In onCreate this call runs once per fragment instance, not again when only the view is
        // recreated.
        if (argsViewModel.type == 1) {
            contentViewModel.getRefundInfo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.webView) {
            if (argsViewModel.allowDeepLink) {
                // When deep links are not allowed, the WebView keeps its default client.
                webViewClient = HtmlContentWebViewClient(this@HtmlContentSheet)
            }
            settings.apply {
                databaseEnabled = true
                domStorageEnabled = true
                javaScriptEnabled = false
                builtInZoomControls = true
                displayZoomControls = false
            }
            setOnLongClickListener(HtmlLongClickListener(0))
            isLongClickable = false
            isHapticFeedbackEnabled = false

            // Inline content wins over contentLink, and an empty string counts as absent, the same
            // as null.
            if (argsViewModel.content?.isNotEmpty() == true) {
                loadHtmlContent(binding.webView, argsViewModel.content ?: "")
                startPostponedEnterTransition()
            } else {
                if (argsViewModel.contentLink?.isNotEmpty() == true) {
                    // Image links are wrapped in HTML so the image scales to the view width
                    if (argsViewModel.contentLink?.matches(Regex("(https?://.*\\.(?:png|jpg|jpeg))")) == true) {
                        loadDataWithBaseURL(null, "<style>img{display: inline;height: auto;max-width: 100%;}</style><html><body><img src='${argsViewModel.contentLink}'/></body></html>", "text/html", "UTF-8", null)
                    } else {
                        loadUrl(argsViewModel.contentLink ?: "")
                    }
                } else if (argsViewModel.type == 1) {
                    // With no content and no link, type 1 only records a screen view and leaves
                    // the page blank, type 0 closes the sheet, and other types show an empty
                    // sheet.
                    analyticsManager.sendScreenView(
                        "Support",
                        null,
                        activity,
                        "ExampleStore",
                        "TR",
                        null,
                        null,
                        null
                    )
                } else if (argsViewModel.type == 0) dismissSheet()
            }
        }

        binding.navigate.apply {
            // Either case shows the button, and it only dismisses; in full screen its label is the
            // back string, otherwise buttonText.
            isVisible = !argsViewModel.directionLink.isNullOrEmpty() || argsViewModel.isFullScreen
            text =
                if (argsViewModel.isFullScreen) getString(R.string.analytics_action_back) else argsViewModel.buttonText
            setOnClickListener { dismiss() }
        }

        CookieManager.getInstance().apply {
            setAcceptCookie(true)
        }

        // Both observers follow the view lifecycle, so they detach when the view is destroyed and
        // attach again on the next onViewCreated.
        contentViewModel.flow.observe(viewLifecycleOwner, HtmlContentClickHandler(this, 0))
        sharedViewModel.deepLink.observe(viewLifecycleOwner, HtmlContentClickHandler(this, 1))
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()

        /** The flags the sheet's long-click handler reads (none). */
        @JvmField
        val stable = 0
    }
}
