// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served by any registry); an in-memory config of defaults and activated values; nothing is fetched from anywhere.
package firebasesetup

import android.content.Context
import configfetch.ConfigCache
import configfetch.ConfigContainer
import configfetch.FetchHandler
import remoteconfig.FetchSettings
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class RemoteConfigProvider private constructor(val context: Context) {
    val executor: Executor = Executors.newSingleThreadExecutor { Thread(it, "remote-config").apply { isDaemon = true } }
    val defaultsCache = ConfigCache()
    val activatedCache = ConfigCache()
    val fetchHandler = FetchHandler(context)
    @Volatile var settings: FetchSettings = FetchSettings()
        private set

    fun setConfigSettings(settings: FetchSettings) {
        this.settings = settings
        fetchHandler.metadata.preferences.edit()
            .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).apply()
    }

    /** Moves the fetched values into the active ones; false when nothing was fetched. */
    fun activate(): Boolean {
        // Remote Config's activate runs as a Task and activates only fetched values newer than the
        // active ones, while this returns at once and activates whatever was fetched.
        val fetched = fetchHandler.fetchedConfigs.current ?: return false
        activatedCache.put(fetched)
        return true
    }

    fun getString(key: String): String =
        activatedCache.current?.configs?.optString(key, null) ?: defaultsCache.current?.configs?.optString(key, null) ?: ""

    /**
     * Only "true" and "1" count as true here, whereas Remote Config also accepts values such as
     * "t", "yes", "y" or "on", in any letter case.
     */
    fun getBoolean(key: String): Boolean = getString(key).let { it == "true" || it == "1" }

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = getString(key).toDoubleOrNull() ?: 0.0

    companion object {
        @Volatile private var instance: RemoteConfigProvider? = null

        @JvmStatic fun getInstance(): RemoteConfigProvider = instance ?: synchronized(this) {
            instance ?: RemoteConfigProvider(com.google.firebase.FirebaseApp.getInstance().applicationContext).also { instance = it }
        }
    }
}
