// Stand-in for Firebase Crashlytics' core (CrashlyticsCore) as the app's copied branches use it:
// the settings it applies and the controller holding the custom keys. Reports nothing.
package crashreporting

import android.content.Context
import com.google.firebase.crashlytics.internal.settings.A
import customkeys.CustomKeyStore

class ReportingCore(context: Context?) {
    @JvmField val controller = Controller(context)
    @JvmField var settings: A? = null

    fun applySettings(settings: A) {
        this.settings = settings
    }

    /** The controller: its context (a) and the user metadata (d) whose key store is d. */
    class Controller(@JvmField val a: Context?) {
        @JvmField val d = Metadata()
    }

    class Metadata {
        @JvmField val d: Any = CustomKeyStore()
    }
}
