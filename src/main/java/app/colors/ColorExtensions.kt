package app.colors

import android.graphics.Color
import app.ui3.parseColorOrNull

/**
 * Parses a colour string such as "#FF0000"; a null, empty or malformed string gives transparent.
 */
fun String?.parseColor(): Int = parseColorOrNull(this.orEmpty()) ?: Color.TRANSPARENT
