package unnamed

import android.content.Context
import java.io.File
import java.net.URL

/** Saves an image from its address into the cache folder under the given name; null when it can't be read. */
class ImageDownloader(private val context: Context) {
    fun download(name: String, url: String): File? = runCatching {
        val file = File(context.cacheDir, name)
        URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        file
    }.getOrNull()
}
