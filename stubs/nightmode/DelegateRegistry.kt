// Stand-in for AppCompat's AppCompatDelegate statics (default night mode, the live delegates and their lock, the requested app locales and the locale sync flag); setting the night mode sets it on the real AppCompatDelegate, which re-applies it to the live activities.
package nightmode

import androidx.appcompat.app.AppCompatDelegate
import androidx.collection.ArraySet
import java.lang.ref.WeakReference

abstract class DelegateRegistry {
    companion object {
        @JvmStatic var nightMode: Int = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
            set(value) {
                field = value
                AppCompatDelegate.setDefaultNightMode(value)
            }
        @JvmField val lock = Any()
        @JvmField var requestedLocales: androidx.core.os.LocaleListCompat? = null
        @JvmField var syncChecked = false
        @JvmField val activeDelegates = ArraySet<WeakReference<DelegateRegistry>>()
    }
}
