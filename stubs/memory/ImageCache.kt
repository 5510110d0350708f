// Stand-in for Coil's RealMemoryCache (strong and weak parts, each trimmed by level); wraps a real Coil memory cache.
package memory

import coil.memory.MemoryCache

class ImageCache(val cache: MemoryCache) {
    class Part(private val cache: MemoryCache) {
        fun trim(level: Int) = cache.trimMemory(level)
    }

    val strongCache = Part(cache)
    val weakCache = Part(cache)
}
