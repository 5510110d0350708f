package spans

import app.spans.Image2
import app.spans.Row
import app.spans.TextItem

/** Appends the items of one rich text row: plain text, styled text and inline icons. */
object SpanWriter {
    fun append(row: Row, text: CharSequence) {
        row.items.add(TextItem().apply { value = text })
    }

    /** [style] sets the item's look (bold, colour, underline...) before it is added. */
    fun appendStyled(row: Row, text: CharSequence, style: (TextItem) -> Unit) {
        row.items.add(TextItem().apply { value = text; style(this) })
    }

    fun appendIcon(row: Row, drawableRes: Int) {
        row.items.add(Image2(drawableRes))
    }
}
