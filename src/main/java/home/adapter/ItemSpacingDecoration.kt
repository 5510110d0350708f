/*
 * Adds fixed spacing around list items in one of two patterns, chosen by the constructor used. The
 * GiftDiaryHolder constructor gives mode 0 with its grid_2 dimension, and the no-argument
 * constructor gives mode 1 with 12 dp.
 */
package home.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import app.ui3.DimensionUtils

class ItemSpacingDecoration private constructor(
    val mode: Int,
    val spacing: Int,
) : RecyclerView.ItemDecoration() {
    constructor() : this(
        mode = 1,
        spacing = DimensionUtils.dpToPx(12)
    )

    constructor(holder: GiftDiaryHolder) : this(
        mode = 0,
        spacing = holder.binding.root.resources.getDimensionPixelSize(R.dimen.grid_2)
    )

    // Mode 0 only spaces items to the right, any other mode spaces left, top and right.
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Neither mode adds a bottom offset.
        when (mode) {
            0 -> outRect.right = spacing
            else -> outRect.set(spacing, spacing, spacing, 0)
        }
    }
}
