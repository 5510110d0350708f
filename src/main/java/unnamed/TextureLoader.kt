package unnamed

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.io.IOException

/** Loads the AR renderer's textures (pictures in the app's assets). */
object TextureLoader {
    /** The picture at [path] in [assets], or null when it can't be read. */
    @JvmStatic
    fun loadTexture(path: String, assets: AssetManager): Bitmap? =
        try {
            assets.open(path).use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            Log.e("TextureLoader", "Failed to load texture '$path'")
            null
        }
}
