package app.facebook.login

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/**
 * Bundle reads shared by the screens' argument classes: typed Parcelable reads that work on every
 * API level, and the generated-arguments check for a key.
 */
object BundleUtils {

    /** The Parcelable under key, or null when absent or of another class. */
    @JvmStatic
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String, clazz: Class<T>): T? =
        BundleCompat.getParcelable(bundle, key, clazz)

    @JvmStatic
    fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
        BundleCompat.getParcelable(bundle, key, clazz)

    /**
     * Sets the bundle's class loader to argsClass's (so Parcelable values are rebuilt with this
     * app's classes), then says whether key is present. name is the bundle's name in messages.
     */
    @JvmStatic
    fun hasArgument(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
