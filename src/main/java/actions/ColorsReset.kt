package actions

import app.canvas.actions.CanvasAction

/** The text tab's "add text" button: a new text in the default colour. */
object ColorsReset : CanvasAction
