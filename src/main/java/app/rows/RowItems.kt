package app.rows

import androidx.annotation.DrawableRes
import app.spans.Image2
import app.spans.Row
import app.spans.TextItem

/** Puts the icon [iconRes] at the current end of the row (before the label that follows). */
fun Row.startIcon(@DrawableRes iconRes: Int) {
    items.add(Image2(iconRes))
}

/** Adds [text] to the row as a text item, styled by [style]. */
fun Row.label(text: CharSequence, style: (TextItem) -> Any?) {
    items.add(TextItem().also {
        it.value = text
        style(it)
    })
}
