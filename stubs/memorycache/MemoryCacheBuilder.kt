// Stand-in for Coil's MemoryCache.Builder; builds a real Coil memory cache.
package memorycache

import android.content.Context
import memory.ImageCache

class MemoryCacheBuilder(private val context: Context) {
    fun build(): ImageCache = ImageCache(coil.memory.MemoryCache.Builder(context).build())
}
