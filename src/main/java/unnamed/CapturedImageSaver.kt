package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.camera.core.ImageProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves a captured frame as a JPEG in the repository; a front camera's frame is mirrored, as the preview showed it. */
object CapturedImageSaver {
    suspend fun saveImage(repository: MediaCaptureRepository, image: ImageProxy, isFrontCamera: Boolean): Uri =
        withContext(Dispatchers.IO) {
            val frame = image.use { it.toBitmap() }
            val bitmap = if (isFrontCamera) {
                Bitmap.createBitmap(frame, 0, 0, frame.width, frame.height, Matrix().apply { preScale(-1f, 1f) }, true)
            } else frame
            val file = repository.newFile("jpg")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            Uri.fromFile(file)
        }
}
