/*
 * One media file in a folder, with its path and added time.
 */
package app.flow

data class MediaEntry(
    val id: Long,
    val folderId: Long,
    val path: String,
    val addedTimeLong: Long
) {
    override fun toString(): String {
        return "Media(id=$id, folderId=$folderId, path=$path, addedTimeLong=$addedTimeLong)"
    }
}
