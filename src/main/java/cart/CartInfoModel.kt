package cart

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R

/** The basket list's gap: every row but the first gets the small spacing above it. */
class CartInfoModel(fragment: Fragment) : RecyclerView.ItemDecoration() {

    private val space = fragment.resources.getDimensionPixelSize(R.dimen.small)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = space
    }
}
