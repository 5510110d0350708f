package app.local

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.rallemex.data.local.LocalKeys
import cz.AC
import cz.AH
import kotlin.reflect.KClass

class LocalRepoImp(
    private val context: Context,
    private val moshi: AC
) : LocalStorage {
    private var listener: Function1<LocalKeys, *>? = null
    /**
     * init calls registerListener, which opens the preferences during construction.
     */
    private val preferencesLazy = lazy { context.getSharedPreferences("Sp", Context.MODE_PRIVATE) }

    /**
     * Kept in a field because SharedPreferences holds listeners weakly, so an unreferenced lambda
     * could stop firing.
     */
    private val changeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            notifyListener(sharedPreferences, key)
        }

    private val preferences : SharedPreferences
        get() = preferencesLazy.value

    override fun <T : Any> set(clazz: KClass<*>, key: LocalKeys, value: T?) {
        if (value == null) {
            // Writing a null String removes the key. commit = true writes synchronously.
            preferences.edit(commit = true) {
                putString(key.key, null)
            }
            return
        }

        saveValue(clazz, key.key, value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> saveValue(clazz: KClass<*>, key: String, value: T) {
        preferences.edit(commit = true) {
            // The branch follows clazz, not value's runtime type. A mismatch throws
            // ClassCastException inside edit, so nothing is committed.
            when (clazz) {
                Boolean::class -> putBoolean(key, value as Boolean)
                Float::class -> putFloat(key, value as Float)
                Int::class -> putInt(key, value as Int)
                Long::class -> putLong(key, value as Long)
                String::class -> putString(key, value as String)
                else -> if (value is Set<*>) {
                    putStringSet(key, value as Set<String>)
                } else {
                    // If serialization fails, null is stored, which removes the key instead of
                    // keeping the old value.
                    putString(key, runCatching {
                        moshi.a<T>(value::class.java, dz.F.a, null).l(value)
                    }.getOrNull())
                }
            }
        }
    }

    override fun invalidate() {
        // An empty token makes isReady return false.
        saveValue(String::class, LocalKeys.Token.key, "")
    }

    override fun <T : Any> getObject(clazz: KClass<T>, key: LocalKeys): T? {
        return runCatching {
            // An absent key is parsed as "". Any adapter exception yields null.
            moshi.a<T>(clazz.java, dz.F.a, null).c(preferences.getString(key.key, "") ?: "")
        }.getOrNull()
    }

    override fun setListener(listener: Function1<LocalKeys, *>) {
        this.listener = listener
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> get(clazz: KClass<*>, key: String, default: T?): T {
        return when (clazz) {
            Boolean::class ->
                preferences.getBoolean(key, (default as? Boolean) ?: false) as T

            Float::class ->
                preferences.getFloat(key, (default as? Float) ?: 0f) as T

            Int::class ->
                preferences.getInt(key, (default as? Int) ?: 0) as T

            Long::class ->
                preferences.getLong(key, (default as? Long) ?: 0L) as T

            String::class ->
                preferences.getString(key, (default as? String) ?: "") as T

            else -> {
                if (default !is Set<*>) {
                    throw Error("Unable to get shared preference with value type '${clazz.p()}'. Use getObject")
                }
                preferences.getStringSet(key, default as Set<String>) as T
            }
        }
    }

    override fun isReady(): Boolean {
        return get<String>(String::class, LocalKeys.Token.key, null).isNotEmpty()
    }

    override fun <T : Any> replace(clazz: KClass<*>, key: LocalKeys, default: T?): T {
        return get(clazz, key.key, default)
    }

    override fun <T> getList(clazz: Class<T>, key: LocalKeys): List<T>? {
        val type = AH.d(clazz)
        return runCatching {
            // Same rule as getObject: a parse failure or an absent key gives null.
            moshi.a<List<T>>(type, dz.F.a, null).c(preferences.getString(key.key, "") ?: "")
        }.getOrNull()
    }

    override fun <T> setList(clazz: Class<T>, key: LocalKeys, value: List<T>) {
        preferences.edit(commit = true) {
            val type = AH.d(clazz)
            // A failed serialization writes null and removes the key.
            val json = runCatching {
                moshi.a<List<T>>(type, dz.F.a, null).l(value)
            }.getOrNull()
            putString(key.key, json)
        }
    }

    override fun <T : Any> setIfChanged(clazz: KClass<*>, key: LocalKeys, value: T): Boolean {
        // Passes null as default, so an absent key compares against 0, false or "". Setting those
        // values on an absent key writes nothing and returns false. Set and other classes throw
        // Error here.
        if (replace<T>(clazz, key, null) != value) {
            putValue(clazz, key, value)
            return true
        }
        return false
    }

    fun <T : Any> toKClass(clazz: Class<T>): KClass<T> = clazz.kotlin

    fun <T : Any> putValue(clazz: KClass<*>, key: LocalKeys, value: T) {
        saveValue(clazz, key.key, value)
    }

    /**
     * Runs after the property initializers above, so changeListener already exists.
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

    private fun notifyListener(sharedPreferences: SharedPreferences, key: String) {
        listener?.invoke(
            LocalKeys.values().firstOrNull {
            it.key == key
        } ?: LocalKeys.NOT_FOUND)
    }
}
