// Stand-in for Braze SDK internals (the SDK is not served by any registry): only the types and log-message
// helpers the app's merged dispatcher reaches; each helper returns its log line and does nothing else.
package com.braze.requests

class h {
    companion object {
        @JvmStatic fun a(value: com.braze.requests.n_2): String = "h: a $value"
    }
}

class m_2

class n_2
