/*
 * Intercepts every WebView navigation and routes it elsewhere instead of loading it. A client
 * built with a URL handler drops sonitel links, turns tel: links into a dial Intent for the
 * optional dial handler, and passes any other link to the handler. A client built with a
 * ContentFragment sends every URL to openLink, together with the extra argument or an empty
 * string.
 */
package webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.rallemex.rallemex.content.ContentFragment

class UrlOverrideClient : WebViewClient {

    /**
     * 0 comes from the handler constructor and 1 from the fragment constructor; target and extra
     * hold the matching objects and are cast back when used.
     */
    val mode: Int
    val target: Any
    val extra: Any?

    constructor(urlHandler: (String) -> Unit, dialHandler: ((Intent) -> Unit)?) {
        this.mode = 0;
        this.target = urlHandler
        this.extra = dialHandler
    }

    constructor(fragment: ContentFragment, extraArgument: String?) {
        this.mode = 1;
        this.target = fragment;
        this.extra = extraArgument;
    }

    fun handleUrl(url: String) {
        // "sonitel" links are ignored
        if (url.startsWith("sonitel")) return
        // Without a dial handler, tel: links are dropped.
        if (url.startsWith("tel:")) {
            (extra as ((Intent) -> Unit)?)?.run {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                invoke(intent)
            }
            return
        }
        (target as (String) -> Unit).invoke(url)
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        when (mode) {
            0 -> handleUrl(url)
            else -> (target as ContentFragment).openLink(url, (extra as String?).orEmpty())
        }
        // Returning true stops the WebView from loading the URL itself.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        when (mode) {
            0 -> handleUrl(request.url.toString());
            else -> {
                val url = request.url.toString();
                (target as ContentFragment).openLink(url, (extra as String?).orEmpty())
            }
        }
        return true;
    }

}
