package app.codec

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Kotlin's text helpers under the static names the Java and Kotlin callers use. */
object StringUtils2 {

    /** The index of the last character, -1 for empty text. */
    @JvmStatic
    fun lastIndex(text: CharSequence): Int = text.length - 1

    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun repeat(count: Int, text: CharSequence): String = text.repeat(count)

    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean = false): Boolean =
        text.contains(other, ignoreCase)

    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun removePrefix(text: String, prefix: String): String = text.removePrefix(prefix)

    @JvmStatic
    fun trimmed(text: CharSequence): CharSequence = text.trim()

    /** At most the first [count] characters. */
    @JvmStatic
    fun limit(count: Int, text: String): String = text.take(count)

    /** The text without leading and trailing whitespace. */
    @JvmStatic
    fun normalize(text: CharSequence): CharSequence = text.trim()

    /** HTML markup turned into styled text. */
    @JvmStatic
    fun htmlToText(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
