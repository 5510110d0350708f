/*
 * Copies the text into a SpannableStringBuilder and walks every Annotation keyed "span". Each
 * annotation's value is split into comma-separated name=value entries, and each known entry adds
 * its span over the annotation's own range. The annotation is then removed. Besides the names
 * listed below, "strikethrough" is also handled. The view's movement method is switched to
 * LinkMovementMethod only once some link span was added.
 */
package app.span

import android.graphics.Color
import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.ui.CustomTypefaceSpan
import com.base.spans.CSURLSpan
import com.rallemex.rallemex.R

/**
 * Shows a text whose `span` annotations (written by app.text2.AnnotationBuilder: "color=#..,
 * font=..,size=..,underline,link=..,link_no_underline=..,colorUnderline=..") are turned into the
 * spans they name. A link calls onLinkClick with its value; with no onLinkClick it opens as a URL.
 */
object SpanApplier {

    @JvmStatic
    fun apply(textView: TextView, text: CharSequence?, onLinkClick: ((String) -> Unit)?) {
        // A null text clears the view and leaves its movement method untouched.
        if (text == null) {
            textView.text = null
            return
        }
        // A copy, so spans can be added and annotations removed without changing the caller's
        // text.
        val builder = SpannableStringBuilder(text)
        var hasLink = false
        builder.getSpans(0, builder.length, Annotation::class.java)
            .filter { it.key == "span" }
            .forEach { annotation ->
                val start = builder.getSpanStart(annotation)
                val end = builder.getSpanEnd(annotation)
                // "color=#FF0000,underline" gives two entries; a value cannot itself contain a
                // comma.
                annotation.value.split(",").forEach { entry ->
                    val name = entry.substringBefore("=").trim()
                    // An entry without "=" gets an empty value, which is all the flags underline
                    // and strikethrough need.
                    val value = entry.substringAfter("=", "").trim()
                    // Unknown names are skipped, as is a colour that Color.parseColor rejects or a
                    // size that is not a number.
                    when (name) {
                        "color" -> runCatching { Color.parseColor(value) }.getOrNull()?.let {
                            builder.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        "font" -> fontRes(value)?.let {
                            // If loading the font throws, the span is still set, with a null
                            // typeface.
                            val typeface = runCatching { ResourcesCompat.getFont(textView.context, it) }.getOrNull()
                            builder.setSpan(CustomTypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        "size" -> value.toFloatOrNull()?.let {
                            // A multiplier of the view's text size: "size=1.5" draws the range at
                            // 150%.
                            builder.setSpan(RelativeSizeSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        "underline" -> builder.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        "strikethrough" -> builder.setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        "colorUnderline" -> runCatching { Color.parseColor(value) }.getOrNull()?.let {
                            builder.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            builder.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        "link", "link_no_underline" -> {
                            hasLink = true
                            // "link" draws the link underlined; "link_no_underline" draws it
                            // without.
                            builder.setSpan(linkSpan(value, name == "link", onLinkClick), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
                // Removing the annotation leaves only the built spans in the text shown.
                builder.removeSpan(annotation)
            }
        // Clickable spans react to taps only under a link movement method.
        if (hasLink) textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = builder
    }

    private fun fontRes(value: String): Int? = when (value) {
        "regular" -> R.font.open_sans_regular
        "semibold" -> R.font.open_sans_semibold
        "bold" -> R.font.open_sans_bold
        else -> null
    }

    private fun linkSpan(link: String, underline: Boolean, onLinkClick: ((String) -> Unit)?): Any =
        if (onLinkClick == null) {
            CSURLSpan(link, underline)
        } else {
            object : ClickableSpan() {
                override fun onClick(widget: View) = onLinkClick(link)

                override fun updateDrawState(ds: TextPaint) {
                    // The paint's link colour, with the underline only when asked for.
                    ds.color = ds.linkColor
                    ds.isUnderlineText = underline
                }
            }
        }
}
