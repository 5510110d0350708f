// Stand-in for Firebase Remote Config's public FirebaseRemoteConfig and FirebaseRemoteConfigSettings
// (not served by any registry): a face over the in-memory remote config of firebasesetup
// (defaults from the app's XML, activated values); nothing is fetched from anywhere.
package com.google.firebase.remoteconfig

import configfetch.ConfigContainer
import fetchtasks.Task
import firebasesetup.RemoteConfigProvider
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import remoteconfig.FetchSettings

class FirebaseRemoteConfig(val provider: RemoteConfigProvider) {

    /** Reads the <entry><key/><value/></entry> pairs of an XML resource as the defaults. */
    fun setDefaultsAsync(resourceId: Int): Task<ConfigContainer> {
        val defaults = JSONObject()
        val xml = provider.context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        var event = xml.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> tag = xml.name
                XmlPullParser.END_TAG -> {
                    if (xml.name == "entry") {
                        if (key != null && value != null) defaults.put(key, value)
                        key = null
                        value = null
                    }
                    tag = null
                }
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = xml.text
                    "value" -> value = xml.text
                }
            }
            event = xml.next()
        }
        val builder = ConfigContainer.newBuilder()
        builder.configs = defaults
        return provider.defaultsCache.put(builder.build())
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<FirebaseRemoteConfigSettings> {
        val fetchSettings = FetchSettings()
        fetchSettings.minimumFetchIntervalInSeconds = settings.minimumFetchIntervalInSeconds
        provider.setConfigSettings(fetchSettings)
        return Task.done(settings)
    }

    /** Activates what was fetched; nothing is fetched here, so it is true only when values wait. */
    fun fetchAndActivate(): Task<Boolean> = Task.done(provider.activate())

    fun getString(key: String): String = provider.getString(key)

    fun getBoolean(key: String): Boolean = provider.getBoolean(key)

    fun getLong(key: String): Long = provider.getLong(key)

    fun getDouble(key: String): Double = provider.getDouble(key)

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = FirebaseRemoteConfig(RemoteConfigProvider.getInstance())
    }
}

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L
        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
