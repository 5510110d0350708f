/*
 * Shows colour swatches with at most one selected. The selection is a mutable flag on each Item,
 * changed in place rather than by submitting a new list, and each change is announced with
 * notifyItemChanged. The diff callback treats items as the same only when they are the identical
 * reference, and as having the same contents when they are equal. selectColor reports the new
 * colour through onColorSelected, while setSelectedPosition only updates the marks.
 */
package app.canvas.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.NetworkImageBinding
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R

internal class ColorAdapter(
        private val onColorSelected: (color: Item) -> Unit
) : StateRestoringListAdapter<Any>(
        LambdaDiffCallback<Any>({ oldItem, newItem ->
            oldItem === newItem
        }, { o, n ->
            o == n
        }, { _, _ -> false }
        )
) {

    // Guards selectColor and setSelectedPosition so the two methods never interleave their flag
    // changes.
    private val lock = Object()

    override fun createViewHolder(inflater: LayoutInflater,
                                  parent: ViewGroup,
                                  viewType: Int) =
        inflater.inflate(R.layout.customize_color_item, parent, false).let {
            ColorViewHolder(
                    this,
                    NetworkImageBinding.bind(it)
            )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ColorViewHolder).bindColor(
                getItem(position) as Item
        )
    }

    // Clears the currently marked item, then marks pos and reports it. The copy made by
    // toMutableList still holds the same Item objects, so these changes show up in currentList. An
    // empty list does nothing, and a pos outside the list throws. Calling it again with the same
    // pos clears and re-marks that item and reports it again.
    fun selectColor(pos: Int) = synchronized(lock) {
        @Suppress("UNCHECKED_CAST")
        val colors = (currentList as List<Item>).toMutableList()
        if (currentList.isNotEmpty()) {

            // remove selection
            val index = colors.indexOfFirst { it.selected }
            if (index != -1) {
                colors[index].selected = false
                notifyItemChanged(index)
            }

            // add selection
            if (pos != -1) {
                colors[pos].selected = true
                onColorSelected(colors[pos])
                notifyItemChanged(pos)
            }
        }
    }

    /** Marks the colour at pos (-1: none) without reporting it as chosen. */
    fun setSelectedPosition(pos: Int) = synchronized(lock) {
        @Suppress("UNCHECKED_CAST")
        val colors = currentList as List<Item>
        // Only rows whose flag actually flips are notified. Moving the mark from 2 to 4 notifies
        // exactly rows 2 and 4.
        colors.forEachIndexed { index, item ->
            val selected = index == pos
            if (item.selected != selected) {
                item.selected = selected
                notifyItemChanged(index)
            }
        }
    }

    /** A colour swatch; selected marks the text's current colour. */
    data class Item(val color: Int) {
        /**
         * Declared in the class body, so the data class equals ignores it. Two swatches of the
         * same colour compare equal whatever their selection, which is why the selection methods
         * notify rows themselves.
         */
        var selected: Boolean = false
    }
}
