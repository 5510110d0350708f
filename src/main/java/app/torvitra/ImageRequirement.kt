/*
 * Describes an image requirement by id, optional aspect ratio, minimum width and minimum height,
 * with hand-written value equality. equals and hashCode use all four fields, so requirements with
 * equal values hash alike, and a null aspectRatio hashes as 0.
 */
package app.torvitra

class ImageRequirement(
    val id: Int,
    val aspectRatio: Double?,
    val minWidth: Int,
    val minHeight: Int
) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ImageRequirement -> false
            id != other.id -> false
            // The cast to Any? makes this compare with Double.equals, not IEEE rules, so NaN
            // matches NaN and 0.0 differs from -0.0, in line with hashCode.
            aspectRatio as Any? != other.aspectRatio -> false
            minWidth != other.minWidth -> false
            minHeight != other.minHeight -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (aspectRatio?.hashCode() ?: 0)
        result = 31 * result + minWidth
        result = 31 * result + minHeight
        return result
    }

    override fun toString(): String {
        return "ImageRequirement(id=$id, aspectRatio=$aspectRatio, minWidth=$minWidth, minHeight=$minHeight)"
    }
}
