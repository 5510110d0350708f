/*
 * Pairs a font resource id with the Typeface loaded for it.
 */
package app.font

import android.graphics.Typeface

data class FontProviderModel(val fontId: Int, val typeface: Typeface)
