/*
 * Reads an image's displayed width, height, EXIF rotation and aspect ratio from either a local
 * file path or an http(s) URL. getExifInfo chooses the source by URL prefix, runs on the IO
 * dispatcher and turns any thrown exception into null. A local file is opened once and read
 * through peeked streams, so both bounds decoding and EXIF parsing start from the first byte of
 * the same buffered source. A network image is loaded through Coil and measured from the decoded
 * bitmap instead.
 */
package com.rallemex.library.crop.util

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import androidx.core.graphics.drawable.toBitmap
import androidx.exifinterface.media.ExifInterface
import coil.ImageLoader
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import app.image.BoundedInputStream
import app.image.ImageExifInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import okio.buffer

internal object ExifUtils {
    /**
     * Width and height are swapped for a rotation of 90 or 270 so the result describes the image
     * as shown. For example, a 4000x3000 file with rotation 90 gives width 3000, height 4000 and
     * aspect ratio 0.75.
     */
    private fun Path.readImageInfo(): ImageExifInfo {
        FileSystem.SYSTEM.source(this).use { source ->
            val bufferedSource = source.buffer()

            // 2. auxiliary information such as decoding boundaries
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel
            // memory is allocated.
            options.inJustDecodeBounds = true
            // peek() returns a stream that leaves the buffered source unconsumed, so the EXIF read
            // below starts again at byte zero.
            BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)

            // 3. get exif orientation information
            val rotation = ExifInterface(BoundedInputStream(bufferedSource.peek().inputStream())).rotationDegrees

            // 4. get the actual image width and height
            val isFixedOrientationRotation: Boolean =
                rotation == 90 || rotation == 270
            val imageWidth =
                if (isFixedOrientationRotation) options.outHeight else options.outWidth
            val imageHeight =
                if (isFixedOrientationRotation) options.outWidth else options.outHeight
            // ImageExifInfo(width, height, rotation, aspectRatio)
            return ImageExifInfo(
                imageWidth.toFloat(),
                imageHeight.toFloat(),
                rotation,
                (imageWidth.toFloat() / imageHeight).toDouble()
            )
        }
    }

    suspend fun Context.getExifInfo(url: String): ImageExifInfo? =
        withContext(Dispatchers.IO) {
            // Any failure, such as a missing file, unreadable EXIF data or a failed network load,
            // becomes a null result.
            return@withContext runCatching {
                when {
                    url.startsWith("http://") || url.startsWith("https://") -> fromNetwork(
                        this@getExifInfo,
                        this@getExifInfo.imageLoader,
                        url
                    )
                    else -> url.toPath().readImageInfo()
                }
            }.getOrNull()
        }

    private suspend fun fromNetwork(
        context: Context,
        imageLoader: ImageLoader,
        url: String,
    ): ImageExifInfo? {
        val request = ImageRequest.Builder(context,)
            .data(url)
            .allowHardware(false)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()
        return when (val result = imageLoader.execute(request)) {
            is SuccessResult -> {
                val bitmap = if (result.drawable is BitmapDrawable) {
                    (result.drawable as BitmapDrawable).bitmap
                } else {
                    result.drawable.toBitmap()
                }

                // Size comes from the decoded bitmap rather than from EXIF, so rotation is always
                // reported as 0.
                // ImageExifInfo(width, height, rotation, aspectRatio)
                ImageExifInfo(
                    bitmap.width.toFloat(),
                    bitmap.height.toFloat(),
                    0,
                    (bitmap.width.toFloat() / bitmap.height.toFloat()).toDouble(),
                )
            }
            is ErrorResult -> null
        }
    }
}
