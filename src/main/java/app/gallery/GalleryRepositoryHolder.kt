/*
 * Lazily builds one GalleryRepository for the process from the application context and a shared
 * dispatcher, with GalleryOptions.maxItems set to 20.
 */
package app.gallery

import android.annotation.SuppressLint
import android.app.Application
import app.datasource.GalleryDataSource
import app.dispatchers.DispatcherType
import app.options.GalleryOptions
import com.rallemex.library.gallery.repository.GalleryRepository

object GalleryRepositoryHolder {

    /**
     * Must be assigned before the first getRepository call, or reading this lateinit property
     * throws.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var applicationContext: Application

    @JvmField
    val ioDispatcher: DispatcherType = DispatcherType.instance
    @JvmField
    @Volatile
    var repository: GalleryRepository? = null
    fun getRepository(): GalleryRepository {
        // Creation runs under the object's lock, so concurrent callers share one instance; later
        // calls return the cached repository.
        synchronized(this) {
            return repository ?: kotlin.run {
                val app = applicationContext
                val dispatcher = ioDispatcher
                val options = GalleryOptions().apply {
                    maxItems = 20
                }
                val repo = GalleryRepository(GalleryDataSource(contentResolver = app, galleryOptions = options), dispatcher)
                repository = repo
                repo
            }
        }
    }
}
