package app.canvas.actions

/**
 * What the customize tabs and the layers sheet ask of the canvas.
 */
interface CanvasAction {
    /** The layers sheet moved a layer. */
    object Reordered : CanvasAction
}
