package imaging

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * Returns the bitmap turned and mirrored as the EXIF orientation value says (1 to 8); 1 and
 * unknown values return it unchanged.
 */
fun Bitmap.rotateByExifOrientation(orientation: Int): Bitmap {
    val matrix = Matrix()
    when (orientation) {
        2 -> matrix.setScale(-1f, 1f)
        3 -> matrix.setRotate(180f)
        4 -> {
            matrix.setRotate(180f)
            matrix.postScale(-1f, 1f)
        }
        5 -> {
            matrix.setRotate(90f)
            matrix.postScale(-1f, 1f)
        }
        6 -> matrix.setRotate(90f)
        7 -> {
            matrix.setRotate(-90f)
            matrix.postScale(-1f, 1f)
        }
        8 -> matrix.setRotate(-90f)
        else -> return this
    }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
