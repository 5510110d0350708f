// Stand-in for OkHttp's Cookie as the app's copy of its Set-Cookie parser builds it (OkHttp's own
// constructor is private): the parsed fields and the date patterns the parser matches.
package app.support

import java.util.regex.Pattern

data class Cookie(
    val name: String,
    val value: String,
    val expiresAt: Long,
    val domain: String,
    val path: String,
    val secure: Boolean,
    val httpOnly: Boolean,
    val persistent: Boolean,
    val hostOnly: Boolean,
    val sameSite: String?,
) {
    companion object {
        @JvmField
        val YEAR_PATTERN: Pattern = Pattern.compile("(\\d{2,4})[^\\d]*")

        @JvmField
        val MONTH_PATTERN: Pattern = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")

        @JvmField
        val DAY_OF_MONTH_PATTERN: Pattern = Pattern.compile("(\\d{1,2})[^\\d]*")

        @JvmField
        val TIME_PATTERN: Pattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")
    }
}
