package app.crop3

import android.graphics.Bitmap
import android.graphics.Matrix
import coil.size.Size
import coil.transform.Transformation
import com.rallemex.library.crop.model.CropParams
import kotlin.math.roundToInt

class CropTransformation(private val state: CropParams) : Transformation {
    /**
     * The cache key contains every crop parameter. Any change to bounds, scale or angle gives a
     * distinct key.
     */
    override val cacheKey: String
        get() = "${CropTransformation::class.java.name}-${state.left},${state.top},${state.width},${state.height}," +
            "${state.currentScale},${state.currentAngle}"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // On any failure the input bitmap is returned unchanged rather than failing the image
        // load.
        return kotlin.runCatching { crop(input) }.getOrElse { it.fillInStackTrace(); input }
    }

    private fun crop(input: Bitmap): Bitmap {
        val currentImageRect = state.currentImageRect
        val scale = state.currentScale
        var output = input

        // Rotation runs first so the crop rectangle applies to the rotated bitmap.
        if (state.currentAngle != 0f) {
            Matrix().apply {
                setRotate(
                    state.currentAngle, (output.width / 2).toFloat(), (output.height / 2).toFloat()
                )
            }.let { matrix ->
                val current = output
                output = Bitmap.createBitmap(
                    current, 0, 0, current.width, current.height, matrix, true
                )
                // createBitmap may return the same instance. The source is recycled only after the
                // crop succeeds, so a failed crop can still fall back to it.
            }
        }

        val xScale = currentImageRect.width() / scale
        val yScale = currentImageRect.height() / scale

        // outputScale maps crop coordinates to output pixels. For example, a rect 500 wide at scale 2
        // gives xScale 250, and a 1000 px wide output gives 4.
        val outputScale = kotlin.math.min(output.width / xScale, output.height / yScale)
        val left = (state.left * outputScale).roundToInt()
        val top = (state.top * outputScale).roundToInt()
        val width = (state.width * outputScale).roundToInt()
        val height = (state.height * outputScale).roundToInt()

        // The origin is clamped at 0 and the size so the crop stays within the bitmap.
        val x = kotlin.math.max(0, left)
        val y = kotlin.math.max(0, top)
        Bitmap.createBitmap(
            output, x, y,
            kotlin.math.min(width, output.width - x),
            kotlin.math.min(height, output.height - y),
        ).let { result ->
            if (!result.equals(output)) {
                output.recycle()
            }
            if (!input.equals(output) && !input.equals(result)) {
                input.recycle()
            }
            return result
        }
    }
}
