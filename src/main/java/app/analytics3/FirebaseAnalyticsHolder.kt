/*
 * Lazily creates one FirebaseAnalytics from the default FirebaseApp's application context and
 * caches it, using double-checked locking on a shared lock so concurrent first callers build it
 * once.
 */
package app.analytics3

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp

object FirebaseAnalyticsHolder {

    @JvmField
    val lock = Any()

    /**
     * Volatile so a thread that skips the lock still sees the fully published instance.
     */
    @Volatile
    @JvmField
    var instance: FirebaseAnalytics? = null

    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics {
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    val coreApp = FirebaseApp.getInstance()
                    coreApp.checkNotDeleted()

                    instance = FirebaseAnalytics.getInstance(coreApp.applicationContext)
                }
            }
        }

        return instance!!
    }

}
