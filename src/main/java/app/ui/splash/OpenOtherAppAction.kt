/*
 * A splash step carrying an Intent meant for another app; its equality, hash and text all come
 * from that Intent.
 */
package app.ui.splash

import android.content.Intent

class OpenOtherAppAction(val intent: Intent) : SplashBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenOtherAppAction) return false

        if (intent != other.intent) return false

        return true
    }

    override fun hashCode(): Int {
        return intent.hashCode()
    }

    override fun toString(): String {
        return "OpenOtherApp(intent=$intent)"
    }

    /** Opens the link in another app (the browser) and closes the splash. */
    override fun invoke(activity: android.app.Activity) {
        // If startActivity throws, for example when no app handles the Intent, finish is never
        // reached.
        activity.startActivity(intent)
        activity.finish()
    }
}
