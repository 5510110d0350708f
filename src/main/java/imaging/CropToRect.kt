package imaging

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * A new bitmap holding the part of this one inside [rect] (clipped to the bitmap's bounds); null
 * when nothing of the rect lies on the bitmap.
 */
fun Bitmap.cropToRect(rect: Rect): Bitmap? {
    val clipped = Rect(rect)
    if (!clipped.intersect(0, 0, width, height) || clipped.isEmpty) return null
    return Bitmap.createBitmap(this, clipped.left, clipped.top, clipped.width(), clipped.height())
}
