package com.rallemex.library.extension.helper

import android.content.ContentResolver
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * Uri'den bitmap boyutlarını görüntüyü yüklemeden alıyoruz
 *
 * @param this@getBitmapDimensions - ContentResolver referansı
 * @param uri - Görüntü Uri'si
 * @return Pair<Int, Int> - (width, height) veya null
 */
@JvmName(name = "getBitmapDimensions")
fun ContentResolver.getBitmapDimensions(uri: Uri): Pair<Int, Int>? = try {
    openInputStream(uri)?.use { inputStream ->
        val options = BitmapFactory.Options().apply {
            // Bounds-only decoding fills outWidth and outHeight without allocating pixel memory,
            // so large images can be measured cheaply.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeStream(inputStream, null, options)
        // A failed decode leaves the sizes non-positive, so this returns null rather than a zero
        // or negative pair.
        if (options.outWidth > 0 && options.outHeight > 0) {
            Pair(options.outWidth, options.outHeight)
        } else null
    }
} catch (e: Exception) {
    null
}
