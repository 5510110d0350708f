// Stand-in for the Braze SDK's in-app message web view listener: only the log-line helper the app's dispatcher calls.
package com.braze.ui.inappmessage.listeners

import android.net.Uri

class DefaultInAppMessageWebViewClientListener {
    companion object {
        @JvmStatic fun e(uri: Uri, url: String): String = "DefaultInAppMessageWebViewClientListener: e $uri $url"
    }
}
