package ui.dialog

/** The user info screen's one error signal: a request of its view model failed. */
object ErrorEvent
