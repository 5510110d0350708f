/*
 * Persists typed values in a private SharedPreferences file. Primitives and strings are stored
 * natively, string sets as sets, and other objects and lists as Moshi JSON strings. Every write
 * commits synchronously. The preferences open lazily on first use. Construction registers a change
 * listener that maps each changed key string to a LocalKeys entry and forwards it to the single
 * callback set through addListener.
 */
package app.local

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.rallemex.data.local.LocalKeys
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.reflect.KClass

class LocalRepoImp(
    private val context: Context,
    private val moshi: Moshi
) : LocalStorage {
    /**
     * Only one callback is kept. Each addListener call replaces the previous one.
     */
    private var listener: Function1<LocalKeys, *>? = null
    private val preferencesLazy = lazy { context.getSharedPreferences("Sp", Context.MODE_PRIVATE) }

    /**
     * Held in a field because SharedPreferences keeps only a weak reference to registered
     * listeners. A listener passed inline could be garbage-collected and stop firing.
     */
    private val changeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            notifyListener(sharedPreferences, key)
        }

    private val preferences : SharedPreferences
        get() = preferencesLazy.value

    override fun set(clazz: KClass<*>, key: LocalKeys, value: Any?) {
        if (value == null) {
            preferences.edit(commit = true) {
                // Putting a null string removes the key.
                putString(key.key, null)
            }
            return
        }

        putRaw(clazz, key.key, value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun putRaw(clazz: KClass<*>, key: String, value: Any) {
        preferences.edit(commit = true) {
            // The branch is chosen by clazz, not by the value's runtime type. A mismatch such as
            // Int::class with a Long value throws ClassCastException.
            when (clazz) {
                Boolean::class -> putBoolean(key, value as Boolean)
                Float::class -> putFloat(key, value as Float)
                Int::class -> putInt(key, value as Int)
                Long::class -> putLong(key, value as Long)
                String::class -> putString(key, value as String)
                else -> if (value is Set<*>) {
                    putStringSet(key, value as Set<String>)
                } else {
                    // If serialization fails, null is stored, which removes the key.
                    putString(key, runCatching {
                        moshi.adapter<Any>(value::class.java, emptySet(), null).toJson(value)
                    }.getOrNull())
                }
            }
        }
    }

    override fun clear() {
        preferences.edit(commit = true) { clear() }
    }

    fun invalidate() {
        // An empty token makes isReady return false.
        putRaw(String::class, LocalKeys.TOKEN.key, "")
    }

    override fun get(clazz: KClass<*>, key: LocalKeys): Any? {
        return runCatching {
            // A missing key reads as an empty string. That string, or any unparsable or non-string
            // entry, makes this return null.
            moshi.adapter<Any>(clazz.java, emptySet(), null).fromJson(preferences.getString(key.key, "") ?: "")
        }.getOrNull()
    }

    override fun addListener(listener: Function1<*, *>) {
        this.listener = listener as Function1<LocalKeys, *>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getOrDefault(clazz: KClass<*>, key: String, default: Any?): Any {
        return when (clazz) {
            Boolean::class ->
                preferences.getBoolean(key, (default as? Boolean) ?: false) as Any

            Float::class ->
                preferences.getFloat(key, (default as? Float) ?: 0f) as Any

            Int::class ->
                preferences.getInt(key, (default as? Int) ?: 0) as Any

            Long::class ->
                preferences.getLong(key, (default as? Long) ?: 0L) as Any

            String::class ->
                preferences.getString(key, (default as? String) ?: "") as Any

            else -> {
                if (default !is Set<*>) {
                    throw Error("Unable to get shared preference with value type '${clazz.qualifiedName}'. Use getObject")
                }
                preferences.getStringSet(key, default as Set<String>) as Any
            }
        }
    }

    override fun isReady(): Boolean {
        // Reads an absent token as "", so the store is ready only once a non-empty token is
        // stored.
        return (getOrDefault(String::class, LocalKeys.TOKEN.key, null) as String).isNotEmpty()
    }

    override fun replace(clazz: KClass<*>, key: LocalKeys, default: Any?): Any {
        return getOrDefault(clazz, key.key, default)
    }

    override fun getList(clazz: Class<*>, key: LocalKeys): List<Any?>? {
        val type = Types.newParameterizedType(List::class.java, clazz)
        return runCatching {
            moshi.adapter<List<Any?>>(type, emptySet(), null).fromJson(preferences.getString(key.key, "") ?: "")
        }.getOrNull()
    }

    override fun putList(clazz: Class<*>, key: LocalKeys, value: List<Any?>) {
        preferences.edit(commit = true) {
            // If serialization fails, null is written and the key is removed.
            val type = Types.newParameterizedType(List::class.java, clazz)
            val json = runCatching {
                moshi.adapter<List<Any?>>(type, emptySet(), null).toJson(value)
            }.getOrNull()
            putString(key.key, json)
        }
    }

    override fun setIfAbsent(clazz: KClass<*>, key: LocalKeys, value: Any): Boolean {
        // Compares the stored value, or the type's zero value when absent, with value.
        // setIfAbsent(Int::class, k, 0) on an absent key returns false and writes nothing. Classes
        // outside the five native types throw here.
        if (replace(clazz, key, null) != value) {
            putValue(clazz, key, value)
            return true
        }
        return false
    }

    fun <T : Any> toKClass(clazz: Class<T>): KClass<T> = clazz.kotlin

    fun putValue(clazz: KClass<*>, key: LocalKeys, value: Any) {
        putRaw(clazz, key.key, value)
    }

    /**
     * This runs after the fields above are initialised, so changeListener exists. Registering also
     * opens the lazy preferences.
     */
    init {
        registerListener()
    }

    fun registerListener() {
        preferences.registerOnSharedPreferenceChangeListener(changeListener)
    }

    fun unregisterListener() {
        preferences.unregisterOnSharedPreferenceChangeListener(changeListener)
    }

    // key is null when the preferences were cleared; that reports NOT_FOUND.
    fun notifyListener(sharedPreferences: SharedPreferences, key: String?) {
        // Keys that match no LocalKeys entry also report NOT_FOUND. Nothing happens until a
        // callback is set.
        listener?.invoke(
            LocalKeys.values().firstOrNull {
            it.key == key
        } ?: LocalKeys.NOT_FOUND)
    }
}
