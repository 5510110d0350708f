/*
 * Holds the photo preview's two required navigation arguments. toBundle writes them under the same
 * keys fromBundle reads, so a round trip gives an equal value.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

/** The photo preview's arguments: the photo's file path and its media address, handed back on Retake. */
data class CameraPicturePreviewFragmentArgs(val picturePath: String, val retakeData: Uri) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("picturePath", picturePath)
        putParcelable("retakeData", retakeData)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraPicturePreviewFragmentArgs {
            // The class loader must be set so that the parcelled Uri can be read back from the
            // bundle.
            bundle.classLoader = CameraPicturePreviewFragmentArgs::class.java.classLoader
            val path = bundle.getString("picturePath")
                ?: throw IllegalArgumentException("Argument \"picturePath\" is missing and does not have an android:defaultValue")
            // A missing or null Uri throws, just as a missing path does; neither argument has a
            // default.
            val uri = bundle.getParcelable<Uri>("retakeData")
                ?: throw IllegalArgumentException("Argument \"retakeData\" is missing and does not have an android:defaultValue")
            return CameraPicturePreviewFragmentArgs(path, uri)
        }
    }
}
