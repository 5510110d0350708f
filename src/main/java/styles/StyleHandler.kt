package styles

import app.spans.TextItem

/** The look of a styled rich text item; kind 28 (a description's link line) is semi-bold and underlined. */
class StyleHandler(val kind: Int) : (TextItem) -> Unit {
    override fun invoke(item: TextItem) {
        item.isSemiBold = true
        item.underline = true
    }
}
