package com.rallemex.library.extension.helper

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * Uri'den bitmap yükle
 *
 * @param this@loadBitmapFromUri - ContentResolver type
 * @param uri - Görüntü Uri'si
 * @return Bitmap veya null
 */
@JvmName(name = "loadBitmapFromUri")
fun ContentResolver.loadBitmapFromUri(uri: Uri): Bitmap? = try {
    // Returns null when the provider gives no stream, the data cannot be decoded, or opening
    // throws; use closes the stream.
    openInputStream(uri)?.use { inputStream ->
        BitmapFactory.decodeStream(inputStream)
    }
} catch (e: Exception) {
    null
}
