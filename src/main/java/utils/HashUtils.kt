package utils

import android.os.Bundle

/**
 * The small steps that generated data and argument classes share: folding a Boolean into a
 * running hash, building a "Name(field=value)" text, and checking a navigation argument bundle.
 */
object HashUtils {

    /** (hash + value's hash) times [multiplier], the step of a data class hashCode. */
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun combineHash(hash: Int, multiplier: Int, value: Boolean): Int = combine(hash, multiplier, value)

    @JvmStatic
    fun combineHashBoolean(hash: Int, multiplier: Int, value: Boolean): Int = combine(hash, multiplier, value)

    @JvmStatic
    fun hashBoolean(hash: Int, multiplier: Int, value: Boolean): Int = combine(hash, multiplier, value)

    /** [prefix], the value, then [suffix]: "Name(field=" + value + ")". */
    @JvmStatic
    fun concat(prefix: String, suffix: String, value: Boolean): String = prefix + value + suffix

    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value

    @JvmStatic
    fun buildString(prefix: String, suffix: String, value: Boolean): String = concat(prefix, suffix, value)

    @JvmStatic
    fun buildToString(prefix: String, suffix: String, value: Boolean): String = concat(prefix, suffix, value)

    @JvmStatic
    fun formatBoolean(prefix: String, suffix: String, value: Boolean): String = concat(prefix, suffix, value)

    @JvmStatic
    fun concatBoolean(prefix: String, suffix: String, value: Boolean): String = concat(prefix, suffix, value)

    /**
     * Whether the argument bundle holds [key]; the bundle first gets [argsClass]'s class loader so
     * the app's parcelable values can be read from it. [name] names the bundle in messages.
     */
    @JvmStatic
    fun hasArgument(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }

    @JvmStatic
    fun containsKey(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean =
        hasArgument(bundle, name, argsClass, key)

    @JvmStatic
    fun checkContainsKey(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean =
        hasArgument(bundle, name, argsClass, key)

    @JvmStatic
    fun containsArgument(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean =
        hasArgument(bundle, name, argsClass, key)

    @JvmStatic
    fun hasKey(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean =
        hasArgument(bundle, name, argsClass, key)
}
