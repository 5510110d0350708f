/*
 * Collapses long TextView text to five lines ending in a moreText link, and prepares a full
 * version ending in lessText; each link's span swaps the view to the other version and runs a
 * callback.
 */
package app.text

import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import kotlin.jvm.internal.Ref

class ReadMoreEllipsizer(
    val textView: TextView,
    val moreText: String,
    val lessText: String,
    val expanded: Boolean,
    val onExpand: () -> Unit,
    val onCollapse: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        // Mirrors the view's paint, spacing and break settings so line counts match the view; the
        // second setMaxLines wins, treating 0 or less as unlimited.
        val layout = StaticLayout.Builder.obtain(
            textView.getText(), 0, textView.getText().length, textView.getPaint(), textView.getWidth()
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
            .setIncludePad(textView.getIncludeFontPadding())
            .setBreakStrategy(textView.getBreakStrategy())
            .setHyphenationFrequency(textView.getHyphenationFrequency())
            .setMaxLines(textView.getMaxLines())
            .setMaxLines(if (textView.getMaxLines() > 0) textView.getMaxLines() else Integer.MAX_VALUE)
            .build()

        val maxLines = 0x5
        if (layout.getLineCount() > maxLines) {
            // truncate original
            val currentText = textView.getText()
            // Line index 4 is the fifth line; endOffset is its end, e.g. 200, so a 9-character
            // moreText gives endIndex 186.
            val startOffset = layout.getLineStart(4);
            val endOffset = startOffset + currentText.subSequence(startOffset, layout.getLineEnd(4)).length
            // leave room for "..." and the more text at the end of the fifth line
            val endIndex = endOffset - moreText.length - 5

            // When the cut point would fall before the text start, the whole text is kept with
            // moreText appended.
            val truncatedStart = if (endIndex < 0) {
                TextUtils.concat(currentText, " ", moreText)
            } else {
                TextUtils.concat(currentText.subSequence(0, endIndex), "...", moreText)
            }

            val truncatedEllipsized = TextUtils.concat(currentText, " ", lessText)

            // ref lets the lessText span, built first, read the collapsed text when clicked; it is
            // reassigned once the moreText span is attached.
            val ref = Ref.ObjectRef<CharSequence>()
            ref.element = SpannableString.valueOf(truncatedStart)
            val spannable = SpannableString.valueOf(truncatedEllipsized)

            val spanStart = spannable.toString().indexOf(lessText.toString())
            val spanEnd = spanStart + lessText.length
            if (spanStart != -1 && spanEnd <= spannable.length) {
                val span = ToggleClickSpan(ref, onExpand, 1)
                spannable.setSpan(span, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Clicking moreText shows the full lessText version and runs onCollapse; clicking
            // lessText shows ref's text and runs onExpand.
            val moreSpannable = SpannableString.valueOf(truncatedStart)
            val moreStart = moreSpannable.toString().indexOf(moreText.toString())
            val moreEnd = moreStart + moreText.length
            if (moreStart != -1 && moreEnd <= moreSpannable.length) {
                val span = ToggleClickSpan(
                    spannable,
                    onCollapse,
                    0,
                )
                moreSpannable.setSpan(span, moreStart, moreEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            ref.element = moreSpannable

            // expanded true shows the collapsed moreText version; false shows the full lessText
            // version.
            textView.text = if (expanded) moreSpannable else spannable
            // Needed for the ClickableSpans to receive taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
