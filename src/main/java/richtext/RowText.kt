package richtext

import app.spans.Row
import app.spans.TextItem
import app.textdsl.TextOptions

/** Adds [text] to the row as it is. */
fun Row.plainText(text: CharSequence) {
    items.add(TextItem().apply { value = text })
}

/** Adds a space between the row's label and its value. */
fun Row.spacer() {
    items.add(TextItem().apply { value = " " })
}

/** Adds [text] to the row, styled by [style] (for example bold). */
fun Row.styledText(text: CharSequence, style: (TextOptions) -> Any?) {
    val options = TextOptions().also { style(it) }
    items.add(TextItem().apply {
        value = text
        isBold = options.bold
    })
}
