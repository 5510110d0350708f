package app.brarevan

/** The message typed on the demand screen was empty when sent. */
object ShowInputError : CameraAction

/** The message was sent: the input field is emptied. */
object ClearMessageInput : CameraAction
