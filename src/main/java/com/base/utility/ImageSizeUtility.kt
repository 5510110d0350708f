/*
 * Reduces an image file toward a byte limit, working on the IO dispatcher. Files already within
 * the limit come back unchanged. Larger files are decoded, turned upright from their EXIF
 * orientation, scaled to fit 3840×2160 when bigger, and written as JPEG to a file of the same name
 * in the cache directory. If that file is still too big, the bitmap is re-encoded at falling JPEG
 * quality until it fits or quality reaches 10. The last encoding is then written to the cache
 * file, whatever its size.
 */
package com.base.utility

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min

abstract class ImageSizeUtility {

    companion object {

        /**
         * Bitmap'i verilen açı kadar döndürür.
         */
        fun rotateBitmap(bitmap: Bitmap, degree: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(degree)
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        /**
         * Görseli verilen MB sınırının altına inene kadar küçültür; IO thread'inde çalışır.
         */
        suspend fun scaleDownImage(context: Context, file: File, maxSizeMb: Double): File {
            return withContext(Dispatchers.IO) {
                // A limit of 2.0 MB gives 2.0 × 1024 × 1024 = 2,097,152 bytes. A file exactly at
                // the limit is returned as is.
                val sizeLimit = (maxSizeMb * 1024 * 1024).toInt() // bytes
                var imageFile = file
                if (imageFile.length() > sizeLimit) {
                    val compressedImage =
                        File("${context.cacheDir}/${file.name}")
                    // An older cache copy is deleted only when it is not the input itself, so a
                    // file already in the cache is not removed before it is decoded.
                    if (compressedImage.exists() && compressedImage.canonicalPath != file.canonicalPath) compressedImage.delete()
                    val bmp = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options())
                    val exif = ExifInterface(file.absolutePath)
                    val orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                    )

                    // The resize branch and the quality passes over the unresized file use this
                    // rotated bitmap; mirrored and other orientations are left unrotated.
                    val rotatedBitmap = when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bmp, 90f)
                        ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bmp, 180f)
                        ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bmp, 270f)
                        else -> bmp
                    }

                    val outputStream = ByteArrayOutputStream()
                    // Either side over its bound triggers scaling, and using the smaller factor
                    // keeps the aspect ratio.
                    if (rotatedBitmap.width > 3840 || rotatedBitmap.height > 2160) {
                        //Burada resmi yeniden boyutlandır
                        val scaleX = 3840f / rotatedBitmap.width
                        val scaleY = 2160f / rotatedBitmap.height
                        // For a 4000×3000 bitmap, scaleX = 0.96 and scaleY = 0.72, so scale = 0.72
                        // and the result is 2880×2160.
                        val scale = min(scaleX, scaleY)
                        val width = rotatedBitmap.width * scale
                        val height = rotatedBitmap.height * scale
                        val resizedBitmap = Bitmap.createScaledBitmap(
                            rotatedBitmap,
                            width.toInt(),
                            height.toInt(),
                            false
                        )
                        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                        FileOutputStream(compressedImage).use { it.write(outputStream.toByteArray()) }
                        outputStream.flush()
                        outputStream.reset()
                        outputStream.close()
                        // The resized bitmap is written at quality 90. When that file is under the
                        // limit, it is returned and the quality passes are skipped.
                        if (compressedImage.length().toInt() < sizeLimit) return@withContext compressedImage
                        //Kalite düşürme işlemi yeniden boyutlandırılmış görsel üzerinden devam eder.
                        imageFile = compressedImage
                    }

                    // The loop always runs at least once, because both the original and the
                    // resized file reach this point at or above the limit. The final write
                    // therefore never gets an empty stream.
                    var outputSize: Int = imageFile.length().toInt()
                    // Starting at 110 makes the first pass encode at 100, and passes go 100, 90, …
                    // 10, at most ten of them.
                    var quality = 110
                    while (outputSize >= sizeLimit && quality > 10) {
                        outputStream.flush()
                        outputStream.reset()
                        outputStream.close()
                        quality -= 10
                        // The resized file is decoded from disk again on every pass, while the
                        // unresized case reuses the rotated bitmap in memory.
                        val source = if (imageFile === file) rotatedBitmap else
                            BitmapFactory.decodeFile(imageFile.absolutePath, BitmapFactory.Options())
                        source.compress(
                            Bitmap.CompressFormat.JPEG,
                            quality,
                            outputStream
                        )
                        // Only the in-memory size is measured; nothing is written to disk until
                        // the loop ends.
                        outputSize = outputStream.toByteArray().size
                    }

                    // If quality 10 still exceeds the limit, these bytes are written anyway and
                    // the over-limit file is returned.
                    FileOutputStream(compressedImage).use { it.write(outputStream.toByteArray()) }
                    return@withContext compressedImage
                }
                return@withContext file
            }
        }
    }
}
