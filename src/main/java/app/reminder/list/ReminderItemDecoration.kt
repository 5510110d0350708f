/*
 * Every item gets horizontal spacing on both sides and vertical spacing above, and only the item
 * at the adapter's last position also gets it below. Neighbouring items are therefore separated by
 * one vertical gap. Both sizes are taken from the fragment lazily, on their first use during
 * layout.
 */
package app.reminder.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.ui.reminder.orders.ReminderPastOrdersFragment

public class ReminderItemDecoration(
    fragment: ReminderPastOrdersFragment
) : RecyclerView.ItemDecoration() {

    private val verticalSpacing: Int by lazy(FragmentDimensionProvider(fragment, 5))
    private val horizontalSpacing: Int by lazy(FragmentDimensionProvider(fragment, 6))

    public override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing
        outRect.top = verticalSpacing
        val adapter = parent.adapter
        if (adapter != null) {
            val lastIndex = adapter.itemCount - 1
            // A view being removed gets -1 here; with an empty adapter, lastIndex is also -1, so
            // such a view still gets the bottom gap.
            val position = parent.getChildAdapterPosition(view)
            if (position == lastIndex) {
                outRect.bottom = verticalSpacing
            }
        }
    }
}
