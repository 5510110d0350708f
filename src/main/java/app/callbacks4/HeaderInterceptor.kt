/*
 * Rebuilds each outgoing request with session, location and app identification headers, then
 * passes it down the OkHttp chain. Session tokens are read under a lock on SessionStore, and the
 * location is read once per request. Storage hosts lose the Authorization header only after the
 * full header set is built.
 */
package app.callbacks4

import android.net.Uri
import app.checkout.SessionStore
import app.local.LocalStorage
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
    val localRepo: LocalStorage,
    val userAgent: String,
) : Interceptor {
    val trustedHosts = setOf("amazonaws.com", "storage.googleapis")
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A stored value of 0 is sent as 1; any other number is sent unchanged.
        var csVarSelection = (localRepo.getOrDefault(Int::class, "SwitchStatus", null) as Number).toInt()
        if (csVarSelection == 0) {
            csVarSelection = 1
        }
        val sc = SessionStore
        val location = sc.location
        val req =
            request.newBuilder()
                .url(request.url.toString().replace("%3D", "="))
                .method(request.method, request.body)
                .header("User-Agent", userAgent)
                .header(
                    "Authorization",
                    synchronized(sc) {
                        sc.token.orEmpty()
                    },
                )
                .header(
                    "BasketToken",
                    synchronized(sc) {
                        sc.basketToken.orEmpty()
                    },
                )
                .header(
                    "regionlist",
                    location?.regionIdList
                        .orEmpty(),
                )
                .header(
                    "address",
                    location?.addressId?.toString()
                        .orEmpty(),
                )
                .header(
                    "addressName",
                    Uri.encode(location?.addressName.orEmpty()),
                )
                .header(
                    "AppPlatform",
                    "2",
                )
                .header("AppVersion", "6.9.0")
                .header("AppDeviceId", DeviceInfo.deviceId)
                .header("csVarSelection", csVarSelection.toString())
                .header("AppBuild", "97684")
        // Storage hosts get no Authorization header
        if (trustedHosts.any { request.url.host.contains(it) }) {
            // Matching checks whether the host contains either fragment, so any host that contains
            // one qualifies, such as a subdomain of amazonaws.com.
            req.removeHeader("Authorization")
        }
        val newRequest = req.build()
        return chain.proceed(newRequest)
    }
}
