package decoration

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a gap (8dp unless given) below every item of a vertical list except the last, so the
 * rows are spaced without a trailing margin.
 */
class SpacingDecoration(
    private val spacePx: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
    ).toInt()
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position != RecyclerView.NO_POSITION && position < last) {
            outRect.bottom = spacePx
        }
    }
}
