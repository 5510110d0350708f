package utils

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** Reading a parcelable of a known class from a bundle, on every API level. */
object BundleUtils {
    @JvmStatic
    fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, type: Class<T>): T? =
        BundleCompat.getParcelable(bundle, key, type)

    @JvmStatic
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String, type: Class<T>): T? =
        BundleCompat.getParcelable(bundle, key, type)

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
