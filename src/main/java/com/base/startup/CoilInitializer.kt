/*
 * Builds one Coil image loader at startup, installs it as the app-wide default and feeds it system
 * memory-trim events. It decodes animated images with the platform decoder on newer devices or the
 * GIF decoder otherwise, also decodes SVG, and caches in memory and in an image_cache folder under
 * the app cache dir. Network loads go through an OkHttp client whose interceptor adds an Accept
 * header that prefers WebP. The Application cast needs the application context.
 */
package com.base.startup

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.startup.Initializer
import coil.memory.MemoryCache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import coil.disk.DiskCache
import coil.decode.ExifOrientationPolicy
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.ImageLoader
import coil.Coil as ImageLoaderProvider
import coil.size.Precision
import coil.decode.SvgDecoder

/**
 * Coil'in AppStartup ile başlatılması için kullanılan sınıf.
 */
class CoilInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initCoil(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    fun initCoil(context: Context) {
        val imageLoader = createImageLoader(context)
        ImageLoaderProvider.setImageLoader(imageLoader)
        (context as Application).registerComponentCallbacks(MemoryTrimCallback(imageLoader))
    }

    fun createImageLoader(context: Context): ImageLoader {
        // Leaves two cores for other work, clamped to 1 through 8; e.g. 4 cores give 2, 1 core
        // gives 1 and 16 cores give 8.
        val parallelism = (Runtime.getRuntime().availableProcessors() - 2).coerceIn(1, 8)
        return ImageLoader.Builder(context)
            .components {
                // ImageDecoder exists from API 28 (P) and handles animated formats; older devices
                // fall back to GifDecoder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
                // SVG decoding is added on every API level, after the animated-image decoder.
                add(SvgDecoder.Factory())
            }
            .memoryCache(
                MemoryCache.Builder(context)
                    .build()
            )
            .diskCache(
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("image_cache"))
                    .maxSizePercent(0.15)
                    .build()
            )
            .callFactory {
                // Coil calls this lambda lazily, so the OkHttp client is built on first need
                // rather than while the loader is built.
                createHttpClient()
            }
            // The second orientation policy call replaces this one.
            .bitmapFactoryExifOrientationPolicy(ExifOrientationPolicy.RESPECT_ALL)
            .allowHardware(true)
            .allowRgb565(false)
            .bitmapFactoryExifOrientationPolicy(ExifOrientationPolicy.RESPECT_PERFORMANCE)
            .addLastModifiedToFileCacheKey(true)
            .networkObserverEnabled(true)
            .respectCacheHeaders(true)
            .crossfade(true)
            .bitmapFactoryMaxParallelism(parallelism)
            .precision(Precision.AUTOMATIC)
            .build()
    }

    /**
     * Each call builds a new client with its own connection pool.
     */
    fun createHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(ImageAcceptHeaderInterceptor())
        .build()

    /**
     * Backend tarafında `image/webp` destekliyorsa WebP görüntüyü direkt olarak getirtelim.
     */
    class ImageAcceptHeaderInterceptor : Interceptor {
        // addHeader appends, so an accept header already on the request stays next to this one.
        override fun intercept(chain: Interceptor.Chain): Response {
            val newRequest = chain.request().newBuilder().apply {
                addHeader("accept", "image/webp,image/apng,image/*,*/*;q=0.8")
            }.build()
            return chain.proceed(newRequest)
        }
    }

    class MemoryTrimCallback(private val imageLoader: ImageLoader) : ComponentCallbacks2 {
        /**
         * Passes the trim level on, so the memory cache frees entries by severity; a loader
         * without a memory cache is skipped.
         */
        override fun onTrimMemory(level: Int) {
            imageLoader.memoryCache?.trimMemory(level)
        }

        override fun onConfigurationChanged(newConfig: Configuration) = Unit

        override fun onLowMemory() = Unit
    }
}
