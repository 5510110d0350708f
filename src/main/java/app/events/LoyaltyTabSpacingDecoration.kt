/*
 * Spaces the loyalty tab list: every item gets a 12 dp gap above, the last item also gets one
 * below, and the first item has no top gap while the fragment's banner is visible.
 */
package app.events

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui3.dpToPx
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyTabFragment

class LoyaltyTabSpacingDecoration(val fragment: LoyaltyTabFragment): RecyclerView.ItemDecoration() {

    val spacing = 12.dpToPx()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildAdapterPosition(view)
        val isLastItem = itemPosition == state.itemCount - 1
        // Read on each layout pass, so showing or hiding the banner changes the first gap only at
        // the next relayout.
        val isBannerVisible = fragment.binding.banner.visibility == View.VISIBLE
        outRect.set(
            0,
            if (isBannerVisible && itemPosition == 0) 0 else spacing,
            0,
            if (isLastItem) spacing else 0,
        )
    }
}
