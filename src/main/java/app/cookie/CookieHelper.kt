package app.cookie

import android.webkit.CookieManager
import apifactory.ApiServiceFactory
import app.local.LocalStorage
import com.rallemex.data.local.LocalKeys

/**
 * Puts the session into the web views' cookies for the shop's address: the stored API token (under
 * its preference name) and the given cookies, before a web page loads.
 */
class CookieHelper(private val localStorage: LocalStorage) {

    /** Sets the stored token and each "name=value" cookie, then writes them to disk. */
    fun syncCookies(cookies: List<String>) {
        val manager = CookieManager.getInstance()
        manager.setAcceptCookie(true)
        val url = ApiServiceFactory.baseUrl()
        val token = localStorage.get(String::class, LocalKeys.TOKEN) as String?
        if (!token.isNullOrEmpty()) manager.setCookie(url, "${LocalKeys.TOKEN.key}=$token")
        cookies.forEach { manager.setCookie(url, it) }
        manager.flush()
    }

    /** Sets each query parameter as a cookie, with the stored token. */
    fun save(params: Map<String, String>) = syncCookies(params.map { "${it.key}=${it.value}" })
}
