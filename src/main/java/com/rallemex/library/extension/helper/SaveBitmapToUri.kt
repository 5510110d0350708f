package com.rallemex.library.extension.helper

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri

/**
 * Bitmap'i Uri'ye kaydet
 *
 * @param this@saveBitmapToUri - ContentResolver referansı
 * @param uri - Kayıt etmek için kullanılacak Uri
 * @param bitmap - Kaydedilecek bitmap
 * @return Boolean - İşlem başarılı ise true
 */
@JvmName(name = "saveBitmapToUri")
fun ContentResolver.saveBitmapToUri(uri: Uri, bitmap: Bitmap): Boolean = try {
    // Always writes JPEG at quality 95, whatever the source format; false when no stream opens, the
    // compression fails or anything throws.
    openOutputStream(uri)?.use { outputStream ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream)
    } ?: false
} catch (e: Exception) {
    false
}
