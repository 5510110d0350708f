package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Decodes image files sampled down to about a requested size.
 */
object BitmapUtils {
    /**
     * Halves the decoded size while both sides stay at least [width] x [height]; [mutable] asks
     * for a bitmap that can be drawn on. Null when the file can't be decoded.
     */
    @JvmStatic
    fun decodeBitmap(width: Int, height: Int, mutable: Boolean, path: String): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (width > 0 && height > 0 && bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2
        }
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply {
            inSampleSize = sample
            inMutable = mutable
        })
    }
}
