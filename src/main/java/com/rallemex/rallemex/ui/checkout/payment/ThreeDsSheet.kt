package com.rallemex.rallemex.ui.checkout.payment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentRequest
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.databinding.SheetThreedsBinding
import extensions.dismissSafely
import app.sheet.BaseSheet
import app.checkout.payment.ThreeDsKeyListener
import app.checkout.payment.ThreeDsSheetArgs
import app.checkout.payment.ThreeDsWebViewClient

class ThreeDsSheet : BaseSheet(16) {

    companion object {
        /**
         * Calls [listener] with the sheet's payment check (a canceled copy when the sheet was
         * closed early) once the sheet delivers its result to [fragment]'s fragment manager.
         */
        fun setResultListener(fragment: Fragment, listener: (CheckPaymentRequest) -> Unit) {
            fragment.parentFragmentManager.setFragmentResultListener(
                "ThreeDsSheet_Request",
                fragment.viewLifecycleOwner
            ) { _, bundle ->
                bundle.getParcelable<CheckPaymentRequest>("ThreeDsSheet_Response")?.let(listener)
            }
        }
    }

    private val binding: SheetThreedsBinding by viewBinding(SheetThreedsBinding::bind, onViewDestroyed = {})

    private val args: ThreeDsSheetArgs by navArgs()

    private var dismissRequested = false

    override fun isAnimationDisabled(): Boolean = true

    /**
     * Lazy, so the client is created only once a view needs it. It completes the payment through
     * this sheet when a result page is reached; links stay inside the web view.
     */
    private val webViewClient by lazy { ThreeDsWebViewClient(this, false) }

    /** Set once a result page was reached, so the payment is completed only once. */
    var redirectHandled = false

    /** Ordinary pages show the loading dialog while they load. */
    val loadLazy = lazy { true }

    val isAddCTA: Boolean get() = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(ThreeDsKeyListener())
        }
    }

    override fun clearSheetState() {
        // Replaces the earlier result with a canceled copy of the same check.
        resultStore.putResultPairs(
            "ThreeDsSheet_Request",
            "ThreeDsSheet_Response" to args.check.copy(isCanceled = true)
        )
        dismissSafely()
    }

    override fun getDefaultTitle(): String = args.title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The uncanceled check is stored first, so a result exists however the sheet closes.
        // clearSheetState later overwrites it under the same keys.
        resultStore.putResultPairs(
            "ThreeDsSheet_Request",
            "ThreeDsSheet_Response" to args.check
        )
        binding.webView.webViewClient = webViewClient
        binding.webView.settings.apply {
            databaseEnabled = true
            domStorageEnabled = true
            javaScriptEnabled = true
        }
        // 2: the content is a URL to open, 4: the content is an HTML document
        when (args.contentType) {
            2 -> binding.webView.loadUrl(args.content)
            // With no base URL, relative links in the HTML have nothing to resolve against.
            4 -> binding.webView.loadDataWithBaseURL(
                null,
                args.content,
                "text/html",
                "UTF-8",
                null
            )
            else -> {
                // Any content type other than 2 or 4 closes the sheet. The flag stops this
                // instance from dismissing twice.
                if (dismissRequested.not()) {
                    dismissRequested = true
                    dismissSafely()
                }
            }
        }
        CookieManager.getInstance().setAcceptCookie(true)
    }

    /** An ordinary page finished loading: its loading dialog goes away. */
    fun cancelTimeout() = loadingDialog.dismiss()

    /**
     * A result page was reached: the sheet closes, and the uncanceled check stored in
     * onViewCreated goes back to the payment screen.
     */
    fun completePayment() = dismissSafely()
}
