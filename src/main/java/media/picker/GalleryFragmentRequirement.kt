package media.picker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @param maxSelection Constraint on selection.
 * @param provider the image provider of the picker
 */
@Parcelize
data class GalleryFragmentRequirement(
    val maxSelection: Int,
    val provider: ImageProvider
) : Parcelable {
}
