package app.text2

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Small text helpers: the checks used by the analytics trackers, HTML to styled text, whitespace
 * normalization and capped counts.
 */
object TextHelper {
    @JvmStatic
    fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** The HTML as styled text, in the legacy mode (block elements separated by two newlines). */
    @JvmStatic
    fun htmlToText(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** The HTML as styled text, with the given HtmlCompat.FROM_HTML_* flags. */
    @JvmStatic
    fun htmlToStyledText(flags: Int, html: String): Spanned = HtmlCompat.fromHtml(html, flags)

    /** Trimmed, with each run of whitespace reduced to one space: "  a \n b " gives "a b". */
    @JvmStatic
    fun normalizeWhitespace(text: String): String = text.trim().replace(Regex("\\s+"), " ")

    /** The count as text, or "max+" once it is above max: 10000 with max 9999 gives "9999+". */
    @JvmStatic
    fun formatLimit(count: Int, max: Int): String = if (count > max) "$max+" else count.toString()

    @JvmStatic
    fun formatCount(count: Int, max: Int): String = formatLimit(count, max)
}
