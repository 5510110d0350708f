package storageprefs

import app.local.LocalStorage

/**
 * The app's stored preferences as the singleton component hands them out: a view over the single
 * LocalStorage, reading and writing through it.
 */
class StoredPreferences(private val storage: LocalStorage) : LocalStorage by storage {

    /**
     * Ends a batch of writes. Every write already goes straight to the storage, so nothing is left
     * pending here.
     */
    fun commit() {}
}
