package app.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * Loads drawable resources, vector drawables included, for the context's theme.
 */
object DrawableLoader {
    @JvmStatic
    fun load(context: Context, @DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = load(context, id)
}
