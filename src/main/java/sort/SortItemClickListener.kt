package sort

import android.view.View
import app.model6.SortItem

/**
 * A tap on a sort row: on its radio button (kind 0) or on the row itself (kind 1); either way the
 * adapter's listener gets the row's sort item.
 */
internal class SortItemClickListener(
    private val adapter: SortItemAdapter,
    private val item: SortItem,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.sortListener.invoke(item)
    }
}
