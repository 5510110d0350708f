package binders

import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Pauses and resumes the payment screen's web view with the view's lifecycle and destroys it with
 * the view. [webView] is asked each time, so it always gives the current view's web view.
 */
class PaymentLifecycleBinder(private val webView: () -> WebView) : DefaultLifecycleObserver {

    fun bindLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        webView().onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        webView().onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        webView().destroy()
    }
}
