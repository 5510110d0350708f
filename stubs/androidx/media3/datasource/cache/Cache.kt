// Stand-ins for media3's media cache (Cache, SimpleCache, LeastRecentlyUsedCacheEvictor, CacheDataSource.Factory; androidx.media3:media3-datasource, not served by the registries here): the folder and size limit they are given; cache nothing.
package androidx.media3.datasource.cache

import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.DataSource
import java.io.File

interface Cache

interface CacheEvictor

class LeastRecentlyUsedCacheEvictor(val maxBytes: Long) : CacheEvictor

class SimpleCache(val cacheDir: File, val evictor: CacheEvictor, val databaseProvider: DatabaseProvider) : Cache

class CacheDataSource {
    class Factory : DataSource.Factory {
        var cache: Cache? = null
        var upstreamDataSourceFactory: DataSource.Factory? = null
        var flags: Int = 0

        fun setCache(cache: Cache): Factory = apply { this.cache = cache }

        fun setUpstreamDataSourceFactory(factory: DataSource.Factory?): Factory =
            apply { upstreamDataSourceFactory = factory }

        fun setFlags(flags: Int): Factory = apply { this.flags = flags }
    }

    companion object {
        const val FLAG_IGNORE_CACHE_ON_ERROR = 2
    }
}
