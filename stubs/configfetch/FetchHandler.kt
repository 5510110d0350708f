// Stand-in for Firebase Remote Config's ConfigFetchHandler; there is no config server here, so a fetch brings nothing new; it keeps its metadata in shared preferences.
package configfetch

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.Executor

class FetchHandler(context: Context) {
    class Metadata(val preferences: SharedPreferences)

    val metadata = Metadata(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE))
    val customHeaders: Map<String, String> = HashMap()
    val fetchedConfigs = ConfigCache()
    val executor: Executor = Executor { it.run() }

    companion object {
        const val DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS: Long = 43200L
    }
}
