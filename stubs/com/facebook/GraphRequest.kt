// Stand-in for the Facebook SDK's GraphRequest: a Graph API call. Nothing is sent: without a
// signed-in user's token (none here) the request is refused and the callback gets a response with
// no body.
package com.facebook

import android.os.Bundle

class GraphRequest(
    private val accessToken: AccessToken?,
    private val graphPath: String?,
    private val parameters: Bundle?,
    private val httpMethod: HttpMethod?,
    private val callback: Callback?
) {
    fun interface Callback {
        fun onCompleted(response: GraphResponse)
    }

    fun executeAsync() {
        callback?.onCompleted(GraphResponse(null))
    }
}
