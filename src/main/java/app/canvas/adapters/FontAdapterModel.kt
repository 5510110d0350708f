/*
 * Pairs a font provider entry with the selection flag that FontAdapter flips in place; because the
 * flag is a constructor property, it takes part in equality.
 */
package app.canvas.adapters

import app.font.FontProviderModel

internal data class FontAdapterModel(
        val model: FontProviderModel,
        var isSelected: Boolean = false
)
