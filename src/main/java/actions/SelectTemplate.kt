package actions

import app.canvas.actions.CanvasAction

/** A template chosen on the template tab; a null url removes the template. */
data class SelectTemplate(val url: String?) : CanvasAction
