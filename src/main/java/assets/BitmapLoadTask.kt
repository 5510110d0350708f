package assets

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask

/**
 * Decodes an image file off the main thread, sampled down to about the given size, and hands the
 * bitmap (null when the file can't be decoded) to the callback on the main thread.
 * Parameters: path, width, height.
 */
@Suppress("DEPRECATION")
class BitmapLoadTask(private val callback: (Bitmap?) -> Unit) : AsyncTask<Any?, Unit, Bitmap?>() {

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Any?): Bitmap? {
        val path = params[0] as String
        val width = params[1] as Int
        val height = params[2] as Int
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Halves the size while both sides stay at least the requested size.
        while (width > 0 && height > 0 && bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2
        }
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    @Deprecated("AsyncTask")
    override fun onPostExecute(result: Bitmap?) {
        callback(result)
    }
}
