/*
 * Parcelable image provider whose method label comes from getSourceLabel applied to itself.
 */
package media.picker

import app.util3.getSourceLabel
import kotlinx.parcelize.Parcelize

/**
 * Provider for opening gallery.
 */
@Parcelize
class GalleryProvider : ImageProvider {
    override val method: String
        get() = getSourceLabel(this)
}
