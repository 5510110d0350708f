/*
 * Carries the required navigation arguments for SyriNoFragment: an array of SliderAdapterView
 * items and an Int position. fromBundle rebuilds them from a Bundle and throws
 * IllegalArgumentException when either key is absent or the array is null.
 */
package syrino

import android.os.Bundle
import com.rallemex.rallemex.network.model.SliderAdapterView
import androidx.navigation.NavArgs

data class SyriNoFragmentArgs(
    val slider: Array<SliderAdapterView>,
    val position: Int
) : NavArgs {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): SyriNoFragmentArgs {
            // The class loader is set first so the parcelable array can be unmarshalled into the
            // app's own classes.
            bundle.setClassLoader(SyriNoFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("slider")) {
                throw IllegalArgumentException("Required argument \"slider\" is missing and does not have an android:defaultValue")
            }
            val __slider = bundle.getParcelableArray("slider")
            // Each element is cast, so any element that is not a SliderAdapterView throws
            // ClassCastException.
            val __sliderConverted = __slider?.map { it as SliderAdapterView }?.toTypedArray()
            if (__sliderConverted == null) {
                throw IllegalArgumentException("Argument \"slider\" is marked as non-null but was passed a null value.")
            }
            val __position : Int
            if (bundle.containsKey("position")) {
                __position = bundle.getInt("position")
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            return SyriNoFragmentArgs(__sliderConverted, __position)
        }
    }
}
