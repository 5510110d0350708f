package app.actions2

/**
 * A dialog's session timer: the time since its session started and the holder of that session.
 * UiRunnable's kind 1 marks the session expired once five minutes have passed.
 */
class DialogView(val sessionHolder: SessionHolder) {
    var elapsedMillis = 0L
}

/** Holds the session a dialog guards. */
class SessionHolder(var session: Any?)

/** A session's state: expired once its dialog's timer has run out. */
class SessionState {
    var expired = false
}
