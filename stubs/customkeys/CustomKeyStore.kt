// Stand-in for Firebase Crashlytics' custom keys store: keeps the keys locally; a null key is
// refused as in the SDK.
package customkeys

class CustomKeyStore {
    private val keys = HashMap<String, String?>()

    fun setValue(key: String?, value: String?) {
        requireNotNull(key) { "Custom attribute key must not be null." }
        synchronized(keys) { keys[key] = value }
    }
}
