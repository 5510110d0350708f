/*
 * Forwards each trim level to the ImageCache's weak and strong caches, read from a lazy value. It
 * skips a null cache and ignores configuration and low-memory calls.
 */
package app.component

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import memory.ImageCache

class MemoryTrimCallback(
    val coilRef: coil.A
) : ComponentCallbacks2 {

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}

    override fun onTrimMemory(level: Int) {
        val cache = (coilRef.c as Lazy<*>).value as ImageCache?
        if (cache != null) {
            cache.weakCache.trim(level)
            cache.strongCache.trim(level)
        }
    }
}
