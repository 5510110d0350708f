// Stand-ins for the Braze SDK's feed fragment and in-app web view client (not served by any registry),
// with the obfuscated helpers the app's copied callbacks call: the log-text suppliers return their
// text, the touch handlers consume nothing and the posted/update hooks change nothing. Sends nothing.
package com.braze.ui

import android.view.MotionEvent
import android.view.View
import android.webkit.WebViewClient
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.braze.events.FeedUpdatedEvent

open class BrazeFeedFragment : Fragment() {
    companion object {
        @JvmStatic fun bk(view: View?, event: MotionEvent?): Boolean = false
        @JvmStatic fun bm(fragment: BrazeFeedFragment?, view: View?, event: MotionEvent?): Boolean = false
        @JvmStatic fun bh(listView: ListView?, event: FeedUpdatedEvent?, fragment: BrazeFeedFragment?) = Unit
        @JvmStatic fun runPosted(fragment: BrazeFeedFragment?) = Unit
    }
}

open class BrazeWebViewClient : WebViewClient() {
    companion object {
        @JvmStatic fun b(uri: Any?): String = "BrazeWebViewClient: b $uri"
        @JvmStatic fun g(uri: Any?): String = "BrazeWebViewClient: g $uri"
        @JvmStatic fun f(client: BrazeWebViewClient?): String = "BrazeWebViewClient: f"
        @JvmStatic fun a(): String = "BrazeWebViewClient: a"
        @JvmStatic fun c(): String = "BrazeWebViewClient: c"
        @JvmStatic fun d(): String = "BrazeWebViewClient: d"
    }
}
