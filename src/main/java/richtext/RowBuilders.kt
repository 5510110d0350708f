package richtext

import app.spans.Row
import app.spans.TextItem

/**
 * Appends text items to a rich-text row: "label: value" pairs (the label bold) and plain text.
 */
object RowBuilders {

    /** A bold "label: " followed by the value; an empty label adds only the value. */
    @JvmStatic
    fun addKeyValue(row: Row, label: String, value: String) = addStyledKeyValue(row, label, value, null)

    /** As [addKeyValue], with [style] applied to the value's item. */
    @JvmStatic
    fun addStyledKeyValue(row: Row, label: String, value: String, style: ((TextItem) -> Any?)?) {
        if (label.isNotEmpty()) {
            row.items.add(TextItem().apply {
                this.value = "$label: "
                isBold = true
            })
        }
        row.items.add(TextItem().apply {
            this.value = value
            style?.invoke(this)
        })
    }

    @JvmStatic
    fun addText(row: Row, text: String) {
        row.items.add(TextItem().apply { value = text })
    }
}
