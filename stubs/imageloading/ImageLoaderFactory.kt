// Stand-in for Coil's image-loader factory: hands out the application's loader (CoilHolder).
package imageloading

import android.content.Context

class ImageLoaderFactory(val context: Context) {
    fun newImageLoader(): coil.A? = CoilHolder.imageLoader
}
