package util

import android.os.Bundle

/**
 * Helpers of the generated navigation-argument classes.
 */
object HashUtils {
    /**
     * Sets the args class's class loader on the bundle (so Parcelable values can be read) and
     * tells whether the key is present. name is the bundle's name in the caller.
     */
    @JvmStatic
    fun hasArgument(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
