package app.datasource

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import app.flow.BucketMedia
import app.flow.FolderItem
import app.options.GalleryOptions

/**
 * Reads the device's images from MediaStore: the folders (buckets) and, page by page, the images
 * of one folder, newest first. Folder id -1 stands for all images.
 */
class GalleryDataSource(private val contentResolver: Context, private val galleryOptions: GalleryOptions) {

    private val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DATE_ADDED
    )

    /** One image row: its media, folder name and the time it was added, in seconds. */
    class Row(val media: BucketMedia, val folderName: String, val addedSeconds: Long)

    private fun query(folderId: Long): List<Row> {
        val selection = if (folderId == ALL) null else MediaStore.Images.Media.BUCKET_ID + " = ?"
        val args = if (folderId == ALL) null else arrayOf(folderId.toString())
        val rows = ArrayList<Row>()
        contentResolver.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            args,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                rows.add(
                    Row(
                        BucketMedia(id, cursor.getLong(bucketColumn), uri.toString(), false),
                        cursor.getString(nameColumn) ?: "",
                        cursor.getLong(dateColumn)
                    )
                )
            }
        }
        return rows
    }

    /**
     * The "all images" folder first, then one folder a bucket in the order of their newest image;
     * each folder's cover is its newest image.
     */
    fun loadFolders(): List<FolderItem> {
        val rows = query(ALL)
        if (rows.isEmpty()) return emptyList()
        val folders = ArrayList<FolderItem>()
        folders.add(FolderItem(ALL, "Tümü", rows.first().media.realPath, rows.size, 0))
        rows.groupBy { it.media.bucketId }.forEach { (bucketId, bucketRows) ->
            val first = bucketRows.first()
            folders.add(FolderItem(bucketId, first.folderName, first.media.realPath, bucketRows.size, 0))
        }
        return folders
    }

    /**
     * The images of pages 1 to page of a folder, maxItems a page, and whether more remain.
     */
    fun loadMedias(folderId: Long, page: Int): Pair<List<Row>, Boolean> {
        val rows = query(folderId)
        val count = galleryOptions.maxItems * page.coerceAtLeast(1)
        return rows.take(count) to (rows.size > count)
    }

    companion object {
        const val ALL = -1L
    }
}
