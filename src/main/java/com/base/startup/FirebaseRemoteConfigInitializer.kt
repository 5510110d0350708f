/*
 * Sets up Firebase Remote Config at startup: in-app defaults come from an XML resource, the
 * minimum fetch interval is set, then remote values are fetched and activated.
 */
package com.base.startup

import android.content.Context
import androidx.startup.Initializer
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.take
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class FirebaseRemoteConfigInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initRemoteConfig(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    fun initRemoteConfig(context: Context) {
        prepareRemoteConfig()
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        val configSettings = remoteConfigSettings {
            // The interval is the value the take extension returns for a constant false, given 60
            // and 3600 seconds.
            val minimumFetchInterval = false.take(60L, 3600L)
            minimumFetchIntervalInSeconds = minimumFetchInterval
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // All three calls return Tasks that are not awaited, so startup goes on while values are
        // fetched.
        remoteConfig.fetchAndActivate()
    }

    fun prepareRemoteConfig() {
    }
}
