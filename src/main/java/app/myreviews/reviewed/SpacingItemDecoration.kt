package app.myreviews.reviewed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item [startSpace] pixels before it and [topSpace] pixels above it (the reviewed
 * review's image thumbnails).
 */
class SpacingItemDecoration(
    private val startSpace: Float,
    private val topSpace: Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = startSpace.toInt()
        outRect.top = topSpace.toInt()
    }
}
