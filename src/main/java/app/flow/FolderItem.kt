/*
 * Folder summary with its cover, item count and how many of its media are selected.
 */
package app.flow

data class FolderItem(
    val folderId: Long,
    val name: String,
    val cover: String,
    val itemCount: Int,
    val selectedMediaCount: Int
) {
    override fun toString(): String {
        return "Folder(id=$folderId, name=$name, cover=$cover, count=$itemCount, selectedMediaCount=$selectedMediaCount)"
    }
}
