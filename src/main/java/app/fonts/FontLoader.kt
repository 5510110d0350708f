package app.fonts

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/**
 * Loads font resources; null when the font can't be loaded.
 */
object FontLoader {
    @JvmStatic
    fun load(@FontRes id: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, id)

    @JvmStatic
    fun loadFont(@FontRes id: Int, context: Context): Typeface? = load(id, context)
}
