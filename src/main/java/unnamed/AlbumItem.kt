package unnamed

/** One album of the in-app gallery's folder list: a device folder or a social account's album. */
data class AlbumItem(
    val id: Long,
    val name: String,
    val coverPath: String,
    val thumbnailPath: String,
    val count: Int
)
