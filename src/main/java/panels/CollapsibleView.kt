package panels

/** What a tap toggles through ViewClickHandler kind 13: the canvas text editor, whose [toggle] closes it. */
interface CollapsibleView {
    fun toggle()
}
