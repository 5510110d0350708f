package app.textdsl

/** How a styled piece of rich text looks: a style lambda sets these before the text joins its row. */
class TextOptions {
    var bold: Boolean = false
}
