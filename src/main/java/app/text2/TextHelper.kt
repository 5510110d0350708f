package app.text2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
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

    /**
     * The text the block appends, each appended part separated from the one before by a space
     * gapPx wide (a plain space when gapPx is 0): buildText(0) { append("a"); append("b") } gives
     * "a b".
     */
    @JvmStatic
    fun buildText(gapPx: Int, block: SpannableStringBuilder.() -> Unit): CharSequence {
        val builder = object : SpannableStringBuilder() {
            override fun append(text: CharSequence?): SpannableStringBuilder {
                if (length > 0) {
                    val start = length
                    super.append(" ")
                    if (gapPx > 0) setSpan(GapSpan(gapPx), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                return super.append(text)
            }
        }
        builder.block()
        return builder
    }

    /** An empty span of a fixed width. */
    private class GapSpan(private val width: Int) : ReplacementSpan() {
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = width

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {}
    }

    /**
     * Turkish letters replaced by their plain Latin ones, case kept: "Şişli Ağaç" gives
     * "Sisli Agac". Every other character is left as it is.
     */
    @JvmStatic
    fun replaceTurkishChars(text: String): String = text.map { turkishChars[it] ?: it }.joinToString("")

    private val turkishChars = mapOf(
        'ç' to 'c', 'Ç' to 'C',
        'ğ' to 'g', 'Ğ' to 'G',
        'ı' to 'i', 'İ' to 'I',
        'ö' to 'o', 'Ö' to 'O',
        'ü' to 'u', 'Ü' to 'U',
        'ş' to 's', 'Ş' to 'S',
    )

    /** Offers [link] as plain text to the apps that can send it (the system chooser). */
    @JvmStatic
    fun shareLink(activity: android.app.Activity, link: String) {
        val intent = android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_TEXT, link)
        activity.startActivity(android.content.Intent.createChooser(intent, null))
    }
}
