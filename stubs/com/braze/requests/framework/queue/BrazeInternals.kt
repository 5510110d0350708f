// Stand-in for Braze SDK internals (the SDK is not served by any registry): only the types and log-message
// helpers the app's merged dispatcher reaches; each helper returns its log line and does nothing else.
package com.braze.requests.framework.queue

class d_2 {
    companion object {
        @JvmStatic fun a(value: com.braze.requests.m_2): String = "d_2: a $value"
    }
}

class i {
    companion object {
        @JvmStatic fun b(value: com.braze.requests.framework.h, time: Long): String = "i: b $value $time"
    }
}
