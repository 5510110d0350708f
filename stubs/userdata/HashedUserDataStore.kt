// Stand-in for the Facebook SDK's UserDataStore internals (the hashed user data its app events
// carry; the internal store is no public API). Keeps the data in memory only and sends nothing.
package userdata

import android.os.Bundle
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object HashedUserDataStore {
    @JvmField val initialized = AtomicBoolean(false)
    @JvmField val externalHashedUserData = ConcurrentHashMap<String, String>()
    @JvmField val internalHashedUserData = ConcurrentHashMap<String, String>()

    @JvmStatic fun initAndWait() {
        initialized.set(true)
    }

    /** Takes the bundle's non-null values, keyed as given. */
    @JvmStatic fun updateHashUserData(userData: Bundle) {
        for (key in userData.keySet()) {
            val value = userData.get(key) ?: continue
            externalHashedUserData[key] = value.toString()
        }
    }

    /** Nothing is persisted. */
    @JvmStatic fun writeDataIntoCache(key: String, value: String) = Unit
}
