package app.textdsl

<<<<<<< HEAD
/** How a piece of rich text is drawn; a style block sets what it needs. */
=======
/** How a styled piece of rich text looks: a style lambda sets these before the text joins its row. */
>>>>>>> main
class TextOptions {
    var bold: Boolean = false
}
