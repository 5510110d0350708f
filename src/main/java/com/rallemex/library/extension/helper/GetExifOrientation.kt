package com.rallemex.library.extension.helper

import android.content.ContentResolver
import android.net.Uri
import androidx.exifinterface.media.ExifInterface

/**
 * Resim de exif datasını kaydeden bir field var bu field da bir sayı ile hangi yönlendirmenin yapıldığını belirtiyormuş biz de bu exif dataları okuyup döndürüyoruz
 *
 * @param this@getExifOrientation - ContentResolver referansı
 * @param uri - Görüntü Uri'si
 * @return Int - EXIF orientation değeri (okunamazsa 1)
 */
@JvmName(name = "getExifOrientation")
fun ContentResolver.getExifOrientation(uri: Uri): Int = try {
    // A missing stream and any thrown exception both give 1, so callers always get a usable
    // orientation.
    openInputStream(uri)?.use { inputStream ->
        val exif = ExifInterface(inputStream)
        exif.getAttributeInt("Orientation", 1)
    } ?: 1
} catch (e: Exception) {
    1
}
