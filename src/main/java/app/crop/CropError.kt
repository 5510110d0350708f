/*
 * Carries the Throwable of a failed crop as a CropResult.
 */
package app.crop

data class CropError(val error: Throwable) : CropResult() {
    override fun toString() = "Error(error=$error)"
}
