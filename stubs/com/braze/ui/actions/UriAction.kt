// Stand-in for the Braze SDK's UriAction: opens a URI with ACTION_VIEW on the given context.
package com.braze.ui.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.braze.enums.Channel

open class UriAction(val uri: Uri, val extras: Bundle?, val useWebView: Boolean, val channel: Channel) {
    open fun execute(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (extras != null) intent.putExtras(extras)
        context.startActivity(intent)
    }

    companion object {
        /** The SDK's log line for a URI and its extras (the app's dispatcher builds it). */
        @JvmStatic fun g(uri: Uri, extras: Bundle?): String = "UriAction: g $uri $extras"
        /** The SDK's log line for an activity it resolved for the URI. */
        @JvmStatic fun d(info: android.content.pm.ResolveInfo?): String = "UriAction: d $info"
        /** The SDK's log lines about how it opens a URI. */
        @JvmStatic fun b(): String = "UriAction: b"
        @JvmStatic fun h(): String = "UriAction: h"
        @JvmStatic fun l(): String = "UriAction: l"
        @JvmStatic fun m(): String = "UriAction: m"
    }
}
