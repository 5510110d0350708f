package app.font

import android.graphics.Bitmap
import android.util.LruCache

/**
 * The drawing canvas's cache of rendered entity bitmaps, keyed by entity name and size; freed
 * (under [lock]) before the canvas opens again.
 */
object BitmapCache {
    @JvmField
    val lock = Any()

    @JvmField
    val cache = LruCache<String, Bitmap>(16)
}
