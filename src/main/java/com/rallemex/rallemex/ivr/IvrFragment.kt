/*
 * Shows a web page inside this fragment's WebView, taking the start URL from the navigation
 * arguments. onViewCreated saves cookies parsed from that URL's query, clears the WebView cache
 * and moves the WebView into the binding root. It then observes the view model, loading loadUrl
 * values in the WebView and opening externalUrl values through the activity. Back presses, the
 * JavaScript handler and the chrome client's close callback all call onBack, which shows one
 * dialog whose dismissal pops the back stack.
 */
package com.rallemex.rallemex.ivr

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import args.IvrModelHolder
import app.products.filter.GeneratedFragmentBase
import com.seltavel.widget.CsWebView
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentIvrBinding
import app.cookie.CookieHelper
import dialogs.DialogHelper
import com.rallemex.rallemex.ivr.IvrEventHandler
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import links.openUrl
import reporting.ErrorReporter
import androidx.appcompat.app.AlertDialog
import app.util3.CommonUtils
import app.lists.ViewFactory
import viewbinding.viewBindingFragmentWithCallbacks
import webview.FileChooserChromeClient
import webview.UrlOverrideClient

@AndroidEntryPoint
class IvrFragment : GeneratedFragmentBase(21) {

    private val binding by viewBindingFragmentWithCallbacks(FragmentIvrBinding::bind)

    private val viewModel by viewModels<IvrViewModel>()

    // region Delegated Object

    // javascript event handler
    val ivrJavaScriptHandler = IvrEventHandler(::onBack)

    /**
     * Receives onAppLink and onActionDialIntent as callbacks, so app links go through the view
     * model and dial intents are started by this fragment.
     */
    val webViewClientDelegate = UrlOverrideClient(::onAppLink, ::onActionDialIntent)

    val webChromeClientDelegate = FileChooserChromeClient(
        fragment = this,
        onClose = ::onBack,
    )

    // endregion

    // region Resources

    val webView by lazy { ViewFactory(23, this)() as CsWebView }

    /**
     * Keeps the last dialog shown so showDialogIfNeeded can tell whether one is still on screen.
     */
    var dialog: AlertDialog? = null
    private val ivrModel: IvrModelHolder by navArgs()

    // endregion

    @Inject
    lateinit var cookieManagerDelegate: CookieHelper

    override fun onDestroy() {
        super.onDestroy()
        // The WebView belongs to the fragment rather than its view and is reused across views, so
        // it is destroyed only here.
        webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // set cookies from query.
        cookieManagerDelegate.save(CommonUtils.parseQueryParams(ivrModel.url))

        try {
            // clear webView cache
            webView.clearCache(true)
            // add webView to root view
            (webView.parent as? ViewGroup)?.removeView(webView)
            binding.root.addView(webView)
        } catch (exception: Throwable) {
            // Setup failures are only reported, and the observers and back handling below are
            // still registered.
            ErrorReporter.getInstance().report(exception)
            // if any failure on init chat
        }

        with(viewModel) {
            loadUrl.observe(viewLifecycleOwner, Observer { url -> webView.loadUrl(url) })

            externalUrl.observe(viewLifecycleOwner, Observer { url ->
                activity?.openUrl(url)
            })
        }

        // observe back
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            onBack()
        }
    }

    private fun onAppLink(url: String) {
        viewModel.handleUrl(url)
    }

    private fun onActionDialIntent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (exception: Exception) {
            // startActivity throws when no activity handles the intent, and that exception is
            // reported instead of crashing.
            ErrorReporter.getInstance().report(exception)
        }
    }

    private fun onBack() {
        // Launching on Main keeps dialog work on the UI thread, whichever caller triggers it.
        lifecycleScope.launch(Dispatchers.Main) {
            showDialogIfNeeded()
        }
    }

    fun showDialogIfNeeded() {
        // Returns early while a dialog is visible, so repeated back presses never stack dialogs.
        dialog?.let { if (it.isShowing) return }
        // Dismissing the dialog pops the back stack, leaving this screen.
        dialog = DialogHelper.showDialog(this, closeOnDismiss = false, onDismissAction = { findNavController().popBackStack() })
    }

    override fun getScreenName(): String = "Live Chat"
}
