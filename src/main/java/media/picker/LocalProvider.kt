/*
 * Singleton parcelable image provider whose method comes from getSourceLabel and whose toString is
 * fixed.
 */
package media.picker

import app.util3.getSourceLabel
import kotlinx.parcelize.Parcelize

@Parcelize
data object LocalProvider : ImageProvider {
    override val method: String
        get() = getSourceLabel(this)

    override fun toString(): String = "Local"
}
