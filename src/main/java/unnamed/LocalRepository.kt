package unnamed

import android.content.SharedPreferences
import app.local.LocalStorage
import com.rallemex.data.local.LocalKeys

/**
 * The app's stored preferences as the newer screens and use cases see them: every LocalStorage
 * call goes to the app's storage, and the raw SharedPreferences it keeps them in are at hand for
 * the callers that read or edit them directly. The user counts as logged in while the storage
 * holds an API token (its isReady).
 */
class LocalRepository(
    private val storage: LocalStorage,
    val preferences: SharedPreferences,
) : LocalStorage by storage {

    fun preferences(): SharedPreferences = preferences

    fun isLoggedIn(): Boolean = storage.isReady()

    /** A stored string by its raw key, or [default] when none is stored. */
    fun get(key: String, default: String): String = preferences.getString(key, default) ?: default

    /** Stores a Boolean, Float, Int, Long or String under the key's preference name. */
    fun put(key: LocalKeys, value: Any) {
        storage.putRaw(value::class, key.key, value)
    }

    /** Writes the value only when it differs from the stored one. */
    fun putIfChanged(key: LocalKeys, value: String) {
        if (preferences.getString(key.key, null) != value) put(key, value)
    }
}
