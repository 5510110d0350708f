/*
 * Lists Story tiles for a horizontal strip and diffs submitted lists with AdapterDiffCallback.
 * Each tile's width is fixed when its view is created, based on the device width and a column
 * count of four. Binding hands the Story at each position to StoryViewHolder, whose taps call this
 * adapter's clickListener.
 */
package home.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.binding.StoryBinding
import app.ui2.StateRestoringListAdapter

class StoryAdapter(
    val clickListener: (Story) -> Unit
) : StateRestoringListAdapter<Story>(AdapterDiffCallback()) {

    /**
     * The width is computed once, on first access, from the system Resources rather than the
     * hosting context. It is then shared by every tile this adapter creates.
     */
    private val storyWidth by lazy { Resources.getSystem().getDeviceWidth(columnCount = 4) }

    /** Shows [stories] in place of the current ones. */
    fun setStories(stories: List<Story>) = submitList(stories)

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflating with the parent but attachToRoot false gives the root
        // RecyclerView.LayoutParams, which updateLayoutParams requires. The width override is
        // therefore applied before the holder is created.
        return StoryBinding
            .inflate(inflater, parent, false)
            .apply { root.updateLayoutParams<RecyclerView.LayoutParams> { width = storyWidth } }
            .let { binding -> StoryViewHolder(this, binding) }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        with(holder as StoryViewHolder) {
            // getItem comes from the list adapter and throws for a position outside the current
            // list.
            bindData(getItem(position))
        }
    }
}
