package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's way to its remote config: the one Firebase Remote Config instance, whose defaults
 * BaseApplication loads from R.xml.remote_config_defaults.
 */
object NavigationHelper {

    @JvmStatic
    fun getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
