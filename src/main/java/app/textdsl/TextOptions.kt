package app.textdsl

/** How a piece of rich text is drawn; a style block sets what it needs. */
class TextOptions {
    var bold: Boolean = false
}
