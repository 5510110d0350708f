// Stand-in for androidx.datastore's MutablePreferences, which no registry here serves: the
// preferences being edited, as a map of named values. Stores nothing on disk.
package androidx.datastore.preferences.core

class MutablePreferences {
    val values = LinkedHashMap<String, Any?>()

    operator fun set(key: String, value: Any?) {
        values[key] = value
    }

    operator fun get(key: String): Any? = values[key]
}
