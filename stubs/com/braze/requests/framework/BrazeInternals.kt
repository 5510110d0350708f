// Stand-in for Braze SDK internals (the SDK is not served by any registry): only the types and log-message
// helpers the app's merged dispatcher reaches; each helper returns its log line and does nothing else.
package com.braze.requests.framework

class b_2 {
    companion object {
        @JvmStatic fun a(value: com.braze.requests.framework.h): String = "b_2: a $value"
        @JvmStatic fun c(value: com.braze.requests.framework.b_2, time: Long): String = "b_2: c $value $time"
    }
}

class e_2 {
    companion object {
        @JvmStatic fun a(value: com.braze.requests.framework.g): String = "e_2: a $value"
    }
}

class f_2 {
    companion object {
        @JvmStatic fun b(value: com.braze.models.response.g): String = "f_2: b $value"
        @JvmStatic fun b(value: com.braze.models.response.a_2): String = "f_2: b $value"
    }
}

class h

class g
