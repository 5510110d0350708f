package textdsl

import app.spans.Row
import app.spans.TextItem

/** Adds [value] to the row as a text item, styled by [style] (bold, colour...). */
fun Row.text(value: CharSequence, style: TextItem.() -> Unit) {
    items.add(TextItem().also {
        it.value = value
        it.style()
    })
}
