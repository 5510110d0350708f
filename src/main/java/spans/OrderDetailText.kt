package spans

import android.text.SpannableStringBuilder
import app.spans.RichTextBuilder
import app.spans.RowItem

/**
 * Renders the rows that [builder] adds to a fresh RichTextBuilder (its level is [dip], the gap of
 * its empty lines) into one text, a row a line.
 */
fun buildOrderDetailText(builder: (Any?) -> Unit, dip: Int): CharSequence {
    val richText = RichTextBuilder(dip)
    builder(richText)
    val text = SpannableStringBuilder()
    richText.items.forEachIndexed { index, row ->
        if (index > 0) text.append("\n")
        for (item in row.items) {
            text.append(RichTextBuilder.buildSpannable(item as RowItem))
        }
    }
    return text
}
