package app.crop

/**
 * The outcome of loading or cropping a bitmap: CropSuccess with the bitmap, or CropError with the
 * failure.
 */
sealed class CropResult
