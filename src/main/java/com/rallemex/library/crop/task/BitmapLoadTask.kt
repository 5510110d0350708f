/*
 * Decodes an image URI into a bitmap off the main thread with Coil's shared image loader, sized to
 * the requested bounds. The result is wrapped in a CropResult: CropSuccess with the bitmap, or
 * CropError with the loader's throwable. Callers suspend until the request completes.
 */
package com.rallemex.library.crop.task

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Log
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Size
import app.crop.CropError
import app.crop.CropResult
import app.crop.CropSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object BitmapLoadTask {

    suspend fun decodeBitmap(
        context: Context,
        uri: Uri,
        maxWidth: Int,
        maxHeight: Int,
    ): CropResult = withContext(Dispatchers.IO) {
        val req = ImageRequest.Builder(context)
            .data(uri)
            .size(Size(maxWidth, maxHeight))
            .build()

        when (val result = context.imageLoader.execute(req)) {
            is SuccessResult -> {
                if (result.drawable is BitmapDrawable) {
                    Log.d("BitmapWorkerTask", "decodeBitmap: drawable is BitmapDrawable")
                    CropSuccess((result.drawable as BitmapDrawable).bitmap)
                } else {
                    // Drawables that are not bitmap-backed are rasterised through toBitmap.
                    CropSuccess(result.drawable.toBitmap())
                }
            }
            is ErrorResult -> CropError(result.throwable)
        }
    }
}
