// Stand-in for OkHttp's internal host-name helpers (okhttp3.internal hostnames and Util): the
// canonical host through the real OkHttp function, and its IP-address pattern.
package app.support.internal

import okhttp3.internal.toCanonicalHost

object HostNames {
    @JvmField
    val IP_ADDRESS = Regex("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)")

    @JvmStatic
    fun canonicalHost(host: String): String? = host.toCanonicalHost()
}
