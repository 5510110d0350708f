/*
 * Media item in a bucket with its path and checked flag; mediaId is passed to TimedValue.
 */
package app.flow

data class BucketMedia(
    val mediaId: Long,
    val bucketId: Long,
    val realPath: String,
    val isChecked: Boolean
) : TimedValue(mediaId) {
    override fun toString(): String {
        return "Media(id=$mediaId, bucketId=$bucketId, realPath=$realPath, isChecked=$isChecked)"
    }
}
