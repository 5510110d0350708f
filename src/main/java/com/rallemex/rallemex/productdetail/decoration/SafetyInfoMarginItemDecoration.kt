/*
 * Adds the same top and bottom spacing, read from the grid_3 dimension, around every child that
 * still has an adapter position.
 */
package com.rallemex.rallemex.productdetail.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R

internal class SafetyInfoMarginItemDecoration(
    private val resources: Resources
) : RecyclerView.ItemDecoration() {

    /**
     * Read once, on first use, so the lookup is not repeated for each child.
     */
    private val verticalMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.grid_3)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Children that are being removed or are not yet bound report NO_POSITION and get no
        // margin from this decoration.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        outRect.top = verticalMargin
        outRect.bottom = verticalMargin
    }
}
