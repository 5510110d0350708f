// Stand-in for the Facebook SDK's GraphResponse under the obfuscated name the app reads: e() is the
// response's raw body, null when the request got no answer.
package com.facebook

class e(private val rawResponse: String?) {
    fun e(): String? = rawResponse
}
