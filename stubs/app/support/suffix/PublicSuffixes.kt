// Stand-in for OkHttp's PublicSuffixDatabase as the app's copy of the cookie parser names it:
// delegates to the real database.
package app.support.suffix

import okhttp3.internal.publicsuffix.PublicSuffixDatabase

class PublicSuffixes private constructor() {
    fun effectiveTldPlusOne(domain: String): String? = PublicSuffixDatabase.get().getEffectiveTldPlusOne(domain)

    companion object {
        @JvmField
        val instance = PublicSuffixes()
    }
}
