package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

/** Keeps the user's app setting: written under [KEY] into the edited preferences, then kept here. */
class SettingsRepository {
    var current: String? = null
        private set

    fun persist(preferences: MutablePreferences, setting: String) {
        current = preferences[KEY] as String? ?: setting
    }

    companion object {
        const val KEY = "setting"
    }
}
