/*
 * Moves the gallery's single requirement argument in and out of a navigation Bundle under the key
 * config.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rallemex.rallemex.ui.gallery.model.GalleryFragmentRequirement

/** The in-app gallery's (ui.gallery.GalleryFragment's) argument: what to pick, how many, from where. */
data class GalleryFragmentArgs(val config: GalleryFragmentRequirement) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("config", config) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
            bundle.classLoader = GalleryFragmentArgs::class.java.classLoader
            // Read as a plain Parcelable and then safe-cast, so an absent key and a value of
            // another type both end in the same IllegalArgumentException.
            val config = bundle.getParcelable<Parcelable>("config") as? GalleryFragmentRequirement
                ?: throw IllegalArgumentException("Argument \"config\" is missing and does not have an android:defaultValue")
            return GalleryFragmentArgs(config)
        }
    }
}
