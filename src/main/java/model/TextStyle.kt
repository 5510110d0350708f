package model

import android.graphics.Typeface

/**
 * Font of a text sprite: size as a ratio of the canvas width, colour, typeface and the font
 * resource id it was loaded from.
 */
class TextStyle {
    @JvmField
    var textSizeRatio: Float = 0.096f
    @JvmField
    var color: Int = -16777216
    @JvmField
    var typeface: Typeface? = null
    @JvmField
    var typefaceId: Int = 0
}
