package app.ui3

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color

fun statusBarHeight(): Int {
    val resources = Resources.getSystem()
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId)
}

fun toColorStateList(color : Int): ColorStateList {
    return ColorStateList.valueOf(color)
}

fun getColorCompat(color : Int, context: Context): Int {
    return context.getColor(color)
}

/**
 * Returns null instead of throwing for any string that Color.parseColor rejects.
 */
fun parseColorOrNull(colorString: String): Int? {
    return try {
        Color.parseColor(colorString)
    } catch (e: Exception) {
        null
    }
}
