// Stand-in for Coil's ImageLoaderOptions with its generated copy (copyWith(value, mask): the one field whose bit is clear in mask gets value); plain data.
package loaderoptions

data class LoaderOptions(
    val addLastModifiedToFileCacheKey: Boolean = true,
    val networkObserverEnabled: Boolean = true,
    val respectCacheHeaders: Boolean = true,
    val bitmapFactoryMaxParallelism: Int = 4,
    val exifOrientationPolicy: Int = 0,
) {
    companion object {
        @JvmStatic fun copyWith(options: LoaderOptions, value: Int, mask: Int): LoaderOptions = options.copy(
            addLastModifiedToFileCacheKey = if (mask and 1 == 0) value != 0 else options.addLastModifiedToFileCacheKey,
            networkObserverEnabled = if (mask and 2 == 0) value != 0 else options.networkObserverEnabled,
            respectCacheHeaders = if (mask and 4 == 0) value != 0 else options.respectCacheHeaders,
            bitmapFactoryMaxParallelism = if (mask and 8 == 0) value else options.bitmapFactoryMaxParallelism,
            exifOrientationPolicy = if (mask and 16 == 0) value else options.exifOrientationPolicy,
        )
    }
}
