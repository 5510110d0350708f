// Stand-in for Coil's default-image-loader holder (Coil.imageLoader); holds the application's loader.
package imageloading

object CoilHolder {
    @JvmStatic @Volatile var imageLoader: coil.A? = null
}
