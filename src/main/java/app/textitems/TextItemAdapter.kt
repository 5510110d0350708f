package app.textitems

import media.picker.ImageProvider

/**
 * A list of text rows: a tap on a row (ClickHandler kind 4) sends its text to [callback] together
 * with the provider the text comes from.
 */
interface TextItemAdapter {
    val callback: (String, ImageProvider) -> Unit
}
