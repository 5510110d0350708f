// Stand-in for PictureSelector's LocalMediaPageLoader (not served by the registries here): reads the
// device's images from the media store through the ContentResolver, newest first, on a background
// thread (an image's real path is its file, the DATA column), and hands the folders or one page of a folder to the listener. Folder -1 is all images.
package com.luck.picture.lib.loader

import android.content.Context
import android.provider.MediaStore
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.interfaces.OnQueryAllAlbumListener
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import java.util.concurrent.Executors

class LocalMediaPageLoader(private val context: Context) {

    private class Row(val media: LocalMedia, val folderName: String)

    private val executor = Executors.newSingleThreadExecutor()

    private fun query(bucketId: Long): List<Row> {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATA
        )
        val selection = if (bucketId == ALL) null else MediaStore.Images.Media.BUCKET_ID + " = ?"
        val args = if (bucketId == ALL) null else arrayOf(bucketId.toString())
        val rows = ArrayList<Row>()
        context.contentResolver.query(uri, projection, selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC")
            ?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val media = LocalMedia(id, cursor.getLong(1), cursor.getString(4).orEmpty(), cursor.getLong(3))
                    rows.add(Row(media, cursor.getString(2).orEmpty()))
                }
            }
        return rows
    }

    /** The all-images folder (-1) first, then one folder a bucket; a folder's cover is its newest image. */
    fun loadAllAlbum(listener: OnQueryAllAlbumListener<LocalMediaFolder>) {
        executor.execute {
            val rows = query(ALL)
            val folders = ArrayList<LocalMediaFolder>()
            if (rows.isNotEmpty()) {
                folders.add(LocalMediaFolder(ALL, "", rows.first().media.realPath, rows.size))
                rows.groupBy { it.media.bucketId }.forEach { (bucketId, bucketRows) ->
                    folders.add(LocalMediaFolder(bucketId, bucketRows.first().folderName, bucketRows.first().media.realPath, bucketRows.size))
                }
            }
            listener.onComplete(folders)
        }
    }

    /** Page [page] (from 1) of [pageSize] images of the folder, and whether more follow. */
    fun loadPageMediaData(bucketId: Long, page: Int, pageSize: Int, listener: OnQueryDataResultListener<LocalMedia>) {
        executor.execute {
            val rows = query(bucketId)
            val from = (page - 1).coerceAtLeast(0) * pageSize
            val pageRows = rows.drop(from).take(pageSize)
            listener.onComplete(ArrayList(pageRows.map { it.media }), rows.size > from + pageSize)
        }
    }

    private companion object {
        const val ALL = -1L
    }
}
