package dock.menu

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import dock.DockItem

/**
 * Dock rows are the same row when they are equal (data classes), and then their content is too.
 */
object DockItemDiff : DiffUtil.ItemCallback<DockItem>() {

    override fun areItemsTheSame(oldItem: DockItem, newItem: DockItem): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: DockItem, newItem: DockItem): Boolean = oldItem == newItem
}
