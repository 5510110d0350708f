package app.spans.extensions

import app.spans.Row
import app.spans.TextItem
import richtext.plainText
import richtext.spacer
import textdsl.text

/** Adds [label], a space and [value] to the row; [style] styles the value (bold, colour...). */
fun Row.labelValue(label: CharSequence, value: CharSequence, style: TextItem.() -> Unit) {
    plainText(label)
    spacer()
    text(value, style)
}
