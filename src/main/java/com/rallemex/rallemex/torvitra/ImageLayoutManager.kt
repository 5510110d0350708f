/*
 * Lays items out as a grid with the given span count that never scrolls vertically on its own.
 */
package com.rallemex.rallemex.torvitra

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class ImageLayoutManager(
    context: Context,
    spanCount: Int
) : GridLayoutManager(context, spanCount) {

    override fun canScrollVertically(): Boolean = false
}
