package actions

import app.canvas.actions.CanvasAction

/** A font (resource id) chosen for the selected text. */
data class FontSelected(val fontId: Int) : CanvasAction
