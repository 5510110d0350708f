package actions

import app.canvas.actions.CanvasAction

/** A colour chosen for the selected text. */
data class ColorSelected(val color: Int) : CanvasAction
