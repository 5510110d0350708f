// Stand-in for the Facebook SDK's GraphRequest: a Graph API call. Nothing is sent: without a
// signed-in user's token (none here) the request is refused and the callback gets a response with
// no body. l() is executeAsync under its obfuscated name; b is the request's callback.
package com.facebook

import android.os.Bundle

class GraphRequest(
    private val accessToken: AccessToken?,
    private val graphPath: String?,
    private val parameters: Bundle?,
    private val httpMethod: HttpMethod?,
    private val callback: b?
) {
    fun interface b {
        fun onCompleted(response: e)
    }

    fun l() {
        callback?.onCompleted(e(null))
    }
}
