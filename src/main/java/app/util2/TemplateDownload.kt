package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import motion.TemplateCallback
import java.io.File

/**
 * Downloads a canvas template or mask image into the cache's Templates folder (named by the URI's
 * last path segment) and reports its path; a file already there is reported at once. A null source
 * reports an error without starting.
 */
fun AppUtils.Companion.downloadTemplate(source: Uri?, context: Context, callback: TemplateCallback) {
    if (source == null) {
        callback.onError()
        return
    }
    val folder = File(context.cacheDir, "Templates")
    if (!folder.exists()) folder.mkdir()
    val file = File(folder, source.lastPathSegment ?: "")
    if (file.exists()) {
        callback.onStart()
        callback.onReady(file.path)
        return
    }
    downloading = true
    callback.onStart()
    val request = ImageRequest.Builder(context)
        .data(source)
        .target(
            onSuccess = { drawable ->
                file.outputStream().use { drawable.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
                downloading = false
                callback.onReady(file.path)
            },
            onError = {
                downloading = false
                callback.onError()
            },
        )
        .build()
    context.imageLoader.enqueue(request)
}
