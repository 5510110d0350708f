package color

import androidx.core.graphics.ColorUtils

/**
 * The same colour with its alpha replaced, alpha from 0 to 255.
 */
fun Int.colorWithAlpha(alpha: Int): Int = ColorUtils.setAlphaComponent(this, alpha)
