package app.productdetail

import androidx.recyclerview.widget.RecyclerView
import app.ui3.RecyclerViewExtensionsKt
import com.rallemex.rallemex.R

/**
 * The lazily built list parts of a product detail section's nested list: [kind] 0 gives the
 * horizontal layout manager and 1 the divider between horizontal items; 2 gives a vertical layout
 * manager and 3 the divider between its rows.
 */
class O(private val holder: RecyclerView.ViewHolder, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> RecyclerViewExtensionsKt.createLinearLayoutManager(holder, true)
        1 -> RecyclerViewExtensionsKt.createDividerDecoration(
            holder, RecyclerView.HORIZONTAL, R.drawable.divider_8dp, null, false, null, -1
        )
        2 -> RecyclerViewExtensionsKt.createLinearLayoutManager(holder, false)
        else -> RecyclerViewExtensionsKt.createDividerDecoration(
            holder, RecyclerView.VERTICAL, R.drawable.divider, null, false, null, -1
        )
    }
}
