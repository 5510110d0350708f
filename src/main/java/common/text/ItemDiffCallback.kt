package common.text

import androidx.recyclerview.widget.DiffUtil

/**
 * Items match by describe() text alone; contents need full data-class equality.
 */
object ItemDiffCallback: DiffUtil.ItemCallback<DisplayItem>() {
    override fun areItemsTheSame(old: DisplayItem, new: DisplayItem): Boolean {
        return old.describe() == new.describe()
    }

    override fun areContentsTheSame(old: DisplayItem, new: DisplayItem): Boolean {
        return old == new
    }
}
