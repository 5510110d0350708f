package com.rallemex.library.extension.helper

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import imaging.rotateByExifOrientation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Görsel döndürme işlemi için bitmap'i exif dataya göre döndür
 *
 * @param this@loadBitmapFromUriWithOrientation - ContentResolver referansı
 * @param uri - Görüntü Uri'si
 * @return Exif dataya göre döndürülmüş bitmap veya null
 */
@JvmName(name = "loadBitmapFromUriWithOrientation")
suspend fun ContentResolver.loadBitmapFromUriWithOrientation(uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
    try {
        // The uri is opened twice, once for pixels and once for EXIF, so it must stay readable for
        // both reads.
        val originalBitmap = withContext(Dispatchers.IO) {
            loadBitmapFromUri(uri)
        } ?: return@withContext null

        val exifOrientation = withContext(Dispatchers.IO) {
            getExifOrientation(uri)
        }
        originalBitmap.rotateByExifOrientation(exifOrientation)
    } catch (e: Exception) {
        // Any failure while loading or rotating gives null, never an exception.
        null
    }
}
