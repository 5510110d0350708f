package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves spacingResId between the items of a horizontal list (none before the first).
 */
class ItemSpacingProvider(context: Context, @DimenRes spacingResId: Int) : RecyclerView.ItemDecoration() {
    private val spacing = context.resources.getDimensionPixelSize(spacingResId)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = spacing
    }
}
