package app.analytics.events

import android.content.SharedPreferences
import com.google.firebase.messaging.AC
import network.AniApiClient

/**
 * The analytics client's process state, set up by the application at start.
 */
object AnalyticsState {
    @JvmStatic lateinit var preferences: SharedPreferences
    @JvmStatic val sharedPreferences: SharedPreferences get() = preferences
    @JvmStatic var deviceIdentifier: String? = null
    @JvmStatic var products: MutableSet<String> = mutableSetOf()
    @JvmStatic lateinit var mapper: AC
    @JvmStatic lateinit var client: AniApiClient
    @JvmStatic var isInitialized: Boolean = false
    @JvmStatic var enabled: Boolean = true
    /** The session location's address name, kept current by LocalDataBridgeImp. */
    @JvmStatic var addressName: String = ""
}
