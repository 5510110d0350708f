package com.rallemex.library.extension.helper

import android.content.ContentResolver
import android.graphics.Rect
import android.net.Uri
import imaging.cropToRect
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.quadruple.Quadruple

/**
 * Overlay frame ile görüntü işleme
 * - ImageView boyutları ile gerçek görüntü boyutları arasındaki farkı hesapla
 *
 * @param viewWidth - ImageView genişliği
 * @param viewHeight - ImageView yüksekliği
 * @param this@processImageWithOverlay - ContentResolver referansı
 * @param overlayFrame - Kırpılacak alan (view koordinatlarında)
 * @param uri - Görüntü Uri'si, kırpılan görüntü aynı Uri'ye kaydedilir
 * @return Uri veya null (hata durumunda)
 */

suspend fun ContentResolver.processImageWithOverlay(
    viewWidth: Int,
    viewHeight: Int,
    overlayFrame: Rect?,
    uri: Uri,
): Uri? {
    // A null or empty overlay has nothing to crop, so this returns before any I/O.
    if (overlayFrame == null || overlayFrame.isEmpty) return null

    // Orientation is read first so the sizes can be swapped to match the rotated bitmap loaded
    // below.
    val exifOrientation = withContext(Dispatchers.IO) { getExifOrientation(uri) }

    // Görüntü boyutlarını al (90/270 derece döndürülmüş görüntülerde genişlik ve yükseklik yer değiştiriyor)
    val (actualWidth, actualHeight) = withContext(Dispatchers.IO) { getBitmapDimensions(uri) }.let { dimensions ->
        val (originalWidth, originalHeight) = dimensions ?: return null
        // 5-8 arası EXIF orientation değerleri genişlik ve yüksekliği yer değiştirir
        if (exifOrientation in listOf(5, 6, 7, 8)) {
            originalHeight to originalWidth // Genişlik ve yükseklik yer değiştiriyor
        } else {
            originalWidth to originalHeight
        }
    }

    // The bitmap arrives already rotated, so its coordinates match actualWidth and actualHeight.
    loadBitmapFromUriWithOrientation(uri)?.let { originalBitmap ->
        // Scale faktörlerini hesapla
        val (scaleX, scaleY, offsetX, offsetY) = when {
            // ImageView daha geniş ise - görüntü yüksekliğe göre sığdırılır, yatayda boşluk kalır
            // Aspect ratio'yu koruyarak sığdır (padding olabilir)
            viewWidth.toFloat() / viewHeight.toFloat() > actualWidth.toFloat() / actualHeight.toFloat() -> {
                // Maps view coordinates to image pixels for an image fitted and centered in the
                // view. Example: a 1000x500 view and a 3000x3000 image give scale 6 and offsetX
                // -1500, so view x 250 maps to pixel 0.
                val scale = actualHeight.toFloat() / viewHeight.toFloat()
                val offsetX = (actualWidth.toFloat() - viewWidth.toFloat() * scale) / 2f
                Quadruple(scale, scale, offsetX, 0f)
            }
            // ImageView daha dar ise - görüntü genişliğe göre sığdırılır, dikeyde boşluk kalır
            viewWidth.toFloat() / viewHeight.toFloat() < actualWidth.toFloat() / actualHeight.toFloat() -> {
                val scale = actualWidth.toFloat() / viewWidth.toFloat()
                val offsetY = (actualHeight.toFloat() - viewHeight.toFloat() * scale) / 2f
                Quadruple(scale, scale, 0f, offsetY)
            }

            else -> Quadruple(
                actualWidth.toFloat() / viewWidth.toFloat(),
                actualHeight.toFloat() / viewHeight.toFloat(),
                0f,
                0f
            )
        }

        // With a zero view side the float divisions give Infinity or NaN instead of throwing; this
        // check drops those values. Left and top are clamped to 0 and right and bottom to the
        // image size, which trims overlay parts lying in the padding.
        val cropRect = if (viewWidth != 0 && viewHeight != 0) Rect(
            // Sol üst köşe
            (overlayFrame.left * scaleX + offsetX).roundToInt().coerceAtLeast(0),
            (overlayFrame.top * scaleY + offsetY).roundToInt().coerceAtLeast(0),
            // Sağ alt köşe
            (overlayFrame.right * scaleX + offsetX).roundToInt().coerceAtMost(actualWidth),
            (overlayFrame.bottom * scaleY + offsetY).roundToInt().coerceAtMost(actualHeight)

        ) else Rect()

        // A frame lying wholly outside the image leaves an empty rect.
        if (cropRect.isEmpty) {
            originalBitmap.recycle()
            return null
        }

        return try {
            originalBitmap.cropToRect(
                rect = cropRect
            )?.let { croppedBitmap ->
                try {
                    // Aynı dosyaya kaydet
                    val success = withContext(Dispatchers.IO) {
                        // The crop overwrites the source uri.
                        saveBitmapToUri(
                            uri = uri,
                            bitmap = croppedBitmap
                        )
                    }
                    originalBitmap.recycle()
                    croppedBitmap.recycle()
                    if (success) uri else null
                } catch (e: Exception) {
                    originalBitmap.recycle()
                    null
                }
            }
        } catch (e: Exception) {
            originalBitmap.recycle()
            null
        }
    }

    // Reached only when the rotated bitmap cannot be loaded.
    return null
}
