package cardmessagelist

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Gap between the group cards of the card messages list, 16dp. */
class CardMessageItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val gap = (16 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = gap
    }
}
