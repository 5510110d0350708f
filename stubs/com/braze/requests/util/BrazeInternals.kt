// Stand-in for Braze SDK internals (the SDK is not served by any registry): only the types and log-message
// helpers the app's merged dispatcher reaches; each helper returns its log line and does nothing else.
package com.braze.requests.util

class b_2 {
    companion object {
        @JvmStatic fun a(value: com.braze.requests.util.b_2): String = "b_2: a $value"
    }
}
