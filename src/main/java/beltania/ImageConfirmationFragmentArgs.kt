/*
 * Holds the two string navigation arguments for the image confirmation screen and reads them back
 * from a Bundle.
 */
package beltania

import android.os.Bundle
import navigation.NavArgs

data class ImageConfirmationFragmentArgs(
    val p1: String?,
    val p2: String?
) : NavArgs {

    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageConfirmationFragmentArgs {
            bundle.classLoader = ImageConfirmationFragmentArgs::class.java.classLoader
            // A missing key gives null, the same as a key stored with a null value.
            val p1 = if (bundle.containsKey("p1")) bundle.getString("p1") else null
            val p2 = if (bundle.containsKey("p2")) bundle.getString("p2") else null
            return ImageConfirmationFragmentArgs(p1, p2)
        }
    }
}
