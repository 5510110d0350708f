/*
 * Color and system-dimension helpers. They exist as top-level functions and also through the
 * ResourceUtils object, whose static members only delegate to them.
 */
package app.ui3

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color

fun statusBarHeight(): Int {
    val resources = Resources.getSystem()
    // Reads the platform's status_bar_height dimen from the system resources.
    // getDimensionPixelSize turns it into whole pixels.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId)
}

fun toColorStateList(color : Int): ColorStateList {
    return ColorStateList.valueOf(color)
}

fun getColorCompat(color : Int, context: Context): Int {
    return context.getColor(color)
}

fun parseColorOrNull(colorString: String): Int? {
    return try {
        Color.parseColor(colorString)
    } catch (e: Exception) {
        null
    }
}

/**
 * The same helpers under the names the callers use: ResourceUtils.toColorStateList(color),
 * ResourceUtils.resolve(colorRes, context), ResourceUtils.parseIntOrNull("#RRGGBB").
 */
object ResourceUtils {
    @JvmStatic
    fun toColorStateList(color: Int): ColorStateList = app.ui3.toColorStateList(color)

    /**
     * resolve takes a color resource id, not a color value, and returns the packed ARGB int.
     */
    @JvmStatic
    fun resolve(color: Int, context: Context): Int = getColorCompat(color, context)

    @JvmStatic
    fun parseIntOrNull(colorString: String): Int? = parseColorOrNull(colorString)
}
