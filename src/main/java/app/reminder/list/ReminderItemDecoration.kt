package app.reminder.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.ui.reminder.orders.ReminderPastOrdersFragment
import wp.BJ
import wp.BZ

public class ReminderItemDecoration(
    fragment: ReminderPastOrdersFragment
) : BJ() {

    /**
     * Each spacing is resolved on first use and then reused for every row.
     */
    private val verticalSpacing: Int by lazy(FragmentDimensionProvider(fragment, 5))
    private val horizontalSpacing: Int by lazy(FragmentDimensionProvider(fragment, 6))

    public override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: BZ
    ) {
        // Every row gets side and top spacing. Only the last row also gets bottom spacing, so the
        // space between rows is never doubled.
        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing
        outRect.top = verticalSpacing
        val adapter = parent.adapter
        // With no adapter, bottom is left unchanged.
        if (adapter != null) {
            val lastIndex = adapter.itemCount - 1
            val position = RecyclerView.ao(view)
            if (position == lastIndex) {
                outRect.bottom = verticalSpacing
            }
        }
    }
}
