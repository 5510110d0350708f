/*
 * Builds ContentValues for inserting a new JPEG image or MP4 video into MediaStore, and deletes
 * MediaStore entries through the given ContentResolver. buildValues uses a random UUID as the file
 * name and a fixed folder for each media kind. On Android Q and later it stores a relative path
 * under Movies or Pictures. On older versions it creates the public directory and stores an
 * absolute file path instead.
 */
package media

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import app.ui3.ifElse

import java.io.File
import java.util.UUID

import kotlin.runCatching

class MediaStoreUtils(private val resolver: ContentResolver) {
    companion object {
        val imageUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val videoUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        fun buildValues(isVideo: Boolean): ContentValues {
            // ifElse returns an untyped value, so each result is cast to String.
            val ext = ifElse(isVideo, ".mp4", ".jpg") as String
            // For a video this gives a name such as the UUID followed by .mp4.
            val fileName = "${UUID.randomUUID()}$ext"
            val folder = ifElse(isVideo, "Bloomly-Video", "Bloomly-Image") as String

            return ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, ifElse(isVideo, "video/mp4", "image/jpeg") as String)

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    put(
                        ifElse(isVideo, "relative_path", "relative_path") as String,
                        ifElse(isVideo, "Movies/$folder", "Pictures/$folder") as String
                    )
                } else {
                    val base = Environment.getExternalStoragePublicDirectory(
                        ifElse(isVideo, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_PICTURES) as String
                    )
                    if (!base.exists()) base.mkdirs()
                    val dir = File(base, folder).apply { if (!exists()) mkdirs() }
                    // "_data" is the legacy absolute-path column, used only below Q.
                    put("_data", File(dir, fileName).absolutePath)
                }
            }
        }
    }

    fun delete(uri: Uri) {
        // Failures are logged and never rethrown. onSuccess runs whenever delete returns, whatever
        // row count it reports.
        runCatching { resolver.delete(uri, null, null) }
            .onFailure { Log.e("MediaStoreUtils", "Failed to delete $uri", it) }
            .onSuccess { Log.d("MediaStoreUtils", "Deleted $uri") }
    }
}
