/*
 * Shows font choices with at most one selected, using the same scheme as ColorAdapter. The
 * isSelected flag on each FontAdapterModel is flipped in place and the affected rows are notified.
 * selectFont reports the chosen font through onFontSelected, while setSelectedPosition only syncs
 * the marks.
 */
package app.canvas.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextHolder
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R

internal class FontAdapter(
        private val onFontSelected: (font: FontAdapterModel) -> Unit
) : StateRestoringListAdapter<Any>(
        LambdaDiffCallback<Any>({ oldItem, newItem ->
            oldItem === newItem
        }, { o, n ->
            o == n
        }, { _, _ -> false }
        )
) {

    private val lock = Object()

    override fun createViewHolder(inflater: LayoutInflater,
                                  parent: ViewGroup,
                                  viewType: Int) =
        inflater.inflate(R.layout.customize_text_item, parent, false).let {
            FontViewHolder(
                    this,
                    SingleTextHolder(it as TextView, 0)
            )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FontViewHolder).bindFont(
                getItem(position) as FontAdapterModel
        )
    }

    // Unlike selectColor, this has no empty-list check: the search for a marked item simply finds
    // none. A pos of -1 only clears, and a pos outside the list throws IndexOutOfBoundsException.
    fun selectFont(pos: Int) = synchronized(lock) {
        @Suppress("UNCHECKED_CAST")
        val fonts = (currentList as List<FontAdapterModel>).toMutableList()

        // remove selection
        val index = fonts.indexOfFirst { it.isSelected }
        if (index != -1) {
            fonts[index].isSelected = false
            notifyItemChanged(index)
        }

        // add selection
        if (pos != -1) {
            fonts[pos].isSelected = true
            onFontSelected(fonts[pos])
            notifyItemChanged(pos)
        }
    }

    /** Marks the font at pos (-1: none) without reporting it as chosen. */
    fun setSelectedPosition(pos: Int) = synchronized(lock) {
        @Suppress("UNCHECKED_CAST")
        val fonts = currentList as List<FontAdapterModel>
        // Only rows whose flag flips are notified. With pos -1, every marked row is cleared.
        fonts.forEachIndexed { index, item ->
            val selected = index == pos
            if (item.isSelected != selected) {
                item.isSelected = selected
                notifyItemChanged(index)
            }
        }
    }
}
