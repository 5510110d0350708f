/*
 * Carries the video preview screen's four arguments through a navigation Bundle. toBundle writes
 * each one under its property name and fromBundle reads the same keys back, so the two must be
 * changed together whenever a key changes.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

/** The video preview's arguments: the video's file path, its media address (handed back on Retake), its length (µs) and the chosen length. */
data class CameraVideoPreviewFragmentArgs(
    val path: String,
    val previewInfo: Uri,
    val durationMicros: Long,
    val selectedDurationMicros: Long
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("path", path)
        putParcelable("previewInfo", previewInfo)
        putLong("durationMicros", durationMicros)
        putLong("selectedDurationMicros", selectedDurationMicros)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraVideoPreviewFragmentArgs {
            // Set before getParcelable so the parcelled Uri is read with this app's class loader.
            bundle.classLoader = CameraVideoPreviewFragmentArgs::class.java.classLoader
            val path = bundle.getString("path")
                ?: throw IllegalArgumentException("Argument \"path\" is missing and does not have an android:defaultValue")
            val uri = bundle.getParcelable<Uri>("previewInfo")
                ?: throw IllegalArgumentException("Argument \"previewInfo\" is missing and does not have an android:defaultValue")
            // getLong yields 0 for an absent key, so missing durations come back as 0 instead of
            // throwing, as a missing path or previewInfo does.
            return CameraVideoPreviewFragmentArgs(path, uri, bundle.getLong("durationMicros"), bundle.getLong("selectedDurationMicros"))
        }
    }
}
