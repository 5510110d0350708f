/*
 * Carries the Bitmap of a successful crop as a CropResult.
 */
package app.crop

import android.graphics.Bitmap

data class CropSuccess(val bitmap: Bitmap) : CropResult() {
    override fun toString() = "Success(bitmap=$bitmap)"
}
