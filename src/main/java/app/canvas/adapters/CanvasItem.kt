package app.canvas.adapters

/**
 * One entry of a canvas editor list; rows are matched by [id], contents by equality.
 */
data class CanvasItem(val id: Int)
