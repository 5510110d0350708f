package session

import app.checkout.SessionStore

/**
 * Gives the analytics code the session state: the selected location lives in [SessionStore].
 */
object SessionHelper {
    val sessionStore: SessionStore
        get() = SessionStore
}
