package image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/**
 * The crop image's drawable: the bitmap at its own pixel size (no density scaling), so the crop
 * matrix works in image pixels.
 */
class CropDrawable(bitmap: Bitmap) : BitmapDrawable(null, bitmap) {
    override fun getIntrinsicWidth(): Int = bitmap.width

    override fun getIntrinsicHeight(): Int = bitmap.height
}
