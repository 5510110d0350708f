// Stand-in for Coil's DiskCache.Builder; builds a real Coil disk cache.
package diskcache

import coil.disk.DiskCache
import okio.Path

class DiskCacheBuilder {
    var directory: Path? = null
    var maxSizePercent: Double = 0.02

    fun build(): DiskCache = DiskCache.Builder()
        .directory(checkNotNull(directory) { "directory == null" })
        .maxSizePercent(maxSizePercent)
        .build()
}
