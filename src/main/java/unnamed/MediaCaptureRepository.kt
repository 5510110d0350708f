package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.camera.video.FileOutputOptions
import java.io.File

/** Where the camera screen keeps its photos and videos: files in the app's cache, one per capture. */
class MediaCaptureRepository(private val context: Context) {
    private val folder: File get() = File(context.cacheDir, "camera").apply { mkdirs() }

    /** A new file for a capture, named by the time it is taken. */
    fun newFile(extension: String): File = File(folder, "capture_${System.currentTimeMillis()}.$extension")

    /** A video recording into a new file, stopped at [durationLimitMillis]. */
    fun createOutputOptions(durationLimitMillis: Long): FileOutputOptions =
        FileOutputOptions.Builder(newFile("mp4")).setDurationLimitMillis(durationLimitMillis).build()

    fun delete(uri: Uri) {
        if (uri.scheme == ContentResolver.SCHEME_FILE) uri.path?.let { File(it).delete() }
        else context.contentResolver.delete(uri, null, null)
    }
}
