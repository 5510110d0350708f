/*
 * Applies a crop state's scale to the current item of a crop view, picking the view class and the
 * pivot point from an integer crop type fixed at construction.
 */
package app.crop2

import android.view.View
import app.image.CropState
import com.rallemex.library.crop.view.CSCropImageView
import com.rallemex.library.crop.view.CSCropView
import listener.CropStateListener

class CropDelegate(private val cropType: Int, private val view: View) : CropStateListener() {
    override fun applyCrop(item: CropState) {
        // Type 0 expects a CSCropImageView and pivots on its focus point; any other value expects
        // a CSCropView and pivots on its centre. A view of the other class throws
        // ClassCastException at the cast.
        when (cropType) {
            0 -> {
                val img = view as CSCropImageView
                img.currentItem.rotate(
                    img,
                    item.scale,
                    img.focusX,
                    img.focusY
                )
            }

            else -> {
                val img = view as CSCropView
                img.currentItem.rotate(
                    img,
                    item.scale,
                    img.centerX,
                    img.centerY
                )
            }
        }
    }
}
