package click

import android.view.View
import app.ui2.SelectableListAdapter

/**
 * Taps on a selectable row: kind 1 flips the row's selection (item is the row's item, kept for
 * the listener); other kinds select it.
 */
class HolderClickListener(
    val holder: SelectableListAdapter.SelectableViewHolder<*>,
    val adapter: SelectableListAdapter,
    val item: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> holder.setItemSelected(!holder.isItemSelected())
            else -> holder.setItemSelected(true)
        }
    }
}
