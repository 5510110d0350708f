// Stand-in for Coil's ImageLoader.Builder (the code's copy, with its fields set directly); builds a real Coil ImageLoader.
package imageloader

import android.content.Context
import coil.ImageLoader
import coil.disk.DiskCache
import imageloading.ImageComponents
import loaderoptions.LoaderOptions
import memory.ImageCache
import okhttp3.Call
import requestdefaults.RequestDefaults

class ImageLoaderBuilder(val context: Context, mask: Int) {
    var components: ImageComponents? = null
    var memoryCache: Lazy<ImageCache?>? = null
    var diskCache: Lazy<Any?>? = null
    var callFactory: Lazy<Any?>? = null
    var defaults: Any = RequestDefaults()
    var options: Any = LoaderOptions()

    fun build(): coil.A {
        val memory = memoryCache ?: lazy { ImageCache(coil.memory.MemoryCache.Builder(context).build()) }
        val disk = diskCache
        val call = callFactory
        val requestDefaults = defaults as RequestDefaults
        val loaderOptions = options as LoaderOptions
        // components is never handed to Coil here, so its interceptors, mappers, keyers, fetchers
        // and decoders are not registered, unlike Coil's builder, which adds them to the loader.
        val builder = ImageLoader.Builder(context)
            .memoryCache { memory.value?.cache }
            .allowHardware(requestDefaults.allowHardware)
            .allowRgb565(requestDefaults.allowRgb565)
            .crossfade(requestDefaults.crossfadeMillis)
            .respectCacheHeaders(loaderOptions.respectCacheHeaders)
            .addLastModifiedToFileCacheKey(loaderOptions.addLastModifiedToFileCacheKey)
            .networkObserverEnabled(loaderOptions.networkObserverEnabled)
        if (disk != null) builder.diskCache { disk.value as DiskCache? }
        if (call != null) builder.callFactory { call.value as Call.Factory }
        return coil.A(builder.build(), memory)
    }
}
