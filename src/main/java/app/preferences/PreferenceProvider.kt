package app.preferences

import app.local.LocalStorage

/**
 * The app's local storage for code that has no injected one. The application component sets it
 * when it builds the storage (AppProvider id 1); reading it before then throws.
 */
object PreferenceProvider {
    @JvmStatic
    lateinit var storage: LocalStorage

    @JvmStatic
    fun store(): LocalStorage = storage
}
