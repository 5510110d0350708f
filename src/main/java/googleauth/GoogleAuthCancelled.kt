package googleauth

import app.googleauth.GoogleAuthState

/**
 * The Google sign-in or credential save was cancelled or failed, so nothing came back.
 */
object GoogleAuthCancelled : GoogleAuthState() {
    override fun toString(): String = "Cancelled"
}
