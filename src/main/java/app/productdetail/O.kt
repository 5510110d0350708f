package app.productdetail

import androidx.recyclerview.widget.RecyclerView
import app.ui3.RecyclerViewExtensionsKt
import com.rallemex.rallemex.R

/**
 * The lazily built list parts of a [DetailSectionHolder]'s horizontal list: [kind] 0 gives its
 * horizontal layout manager, any other kind the divider between its items.
 */
class O(private val holder: DetailSectionHolder, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> RecyclerViewExtensionsKt.createLinearLayoutManager(holder, true)
        else -> RecyclerViewExtensionsKt.createDividerDecoration(
            holder, RecyclerView.HORIZONTAL, R.drawable.divider_8dp, null, false, null, -1
        )
    }
}
