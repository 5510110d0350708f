// Stand-in for the Braze UI SDK's InAppMessageHtmlBaseView (the web view host of an HTML in-app
// message; the SDK is not served by any registry). No in-app message is ever shown: the task the
// SDK posts to its web view changes nothing.
package com.braze.ui.inappmessage.views

import android.webkit.WebView

open class InAppMessageHtmlBaseView {
    companion object {
        /** The task posted to the message's web view once it is laid out: nothing is shown. */
        @JvmStatic fun runPosted(webView: WebView?) = Unit
    }
}
