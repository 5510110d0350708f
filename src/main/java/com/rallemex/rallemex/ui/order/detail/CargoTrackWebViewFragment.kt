/*
 * Opens the link from the navigation arguments in a WebView and sets the screen title from the
 * optional title argument. If there is no link, the screen closes itself instead.
 */
package com.rallemex.rallemex.ui.order.detail

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.orderdetail.CargoTrackWebViewFragmentArgs
import app.orderdetail.OrderWebViewClient
import com.rallemex.databinding.FragmentCargoTrackWebViewBinding
import ui.base.HiltFragmentBase

class CargoTrackWebViewFragment : HiltFragmentBase(13) {

    private val binding by viewBinding(FragmentCargoTrackWebViewBinding::bind, onViewDestroyed = {})
    override fun getScreenName(): String? = null

    private val args by navArgs<CargoTrackWebViewFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no link there is nothing to load, so the screen pops itself and returns before
        // touching the WebView or the title.
        val link = args.link ?: run {
            findNavController().popBackStack()
            return
        }
        with(binding.webView) {
            webViewClient = OrderWebViewClient()
            // Both settings are set before loadUrl, so the page's scripts and DOM storage are
            // already on for the first load.
            with(settings) {
                domStorageEnabled = true
                javaScriptEnabled = true
            }
            loadUrl(link)
        }
        args.title?.let(this::setTitleString)
    }
}
