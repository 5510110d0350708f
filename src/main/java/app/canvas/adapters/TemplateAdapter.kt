/*
 * Lists templates with at most one selected, tracked by the isSelected flag on each Templates
 * object, which selectTemplate changes in place. Callers replace items directly; assigning items
 * does not notify the RecyclerView by itself.
 */
package app.canvas.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameImageBinding
import app.model6.Templates
import app.ui2.StateRestoringAdapter
import com.rallemex.rallemex.R

internal class TemplateAdapter(
        private val onTemplateSelected: (template: Templates) -> Unit
) : StateRestoringAdapter() {

    var items: List<Templates> = listOf()

    override fun createViewHolder(inflater: LayoutInflater,
                                  parent: ViewGroup,
                                  viewType: Int) =
        inflater.inflate(R.layout.customize_template_item, parent, false).let {
            TemplateViewHolder(
                this,
                FrameImageBinding.bind(it)
            )
        }

    override fun getItemCount(): Int =
        items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TemplateViewHolder).bindTemplate(
        items[position]
        )
    }

    /**
     * Does nothing when pos is already the marked index. Otherwise it clears the old mark, marks
     * pos, notifies both rows and only then reports the template. With item 1 marked,
     * selectTemplate(3) clears 1, marks 3 and reports item 3; repeating the call changes nothing.
     * A pos of -1 clears the mark without calling back.
     */
    fun selectTemplate(pos: Int) {
        val templates = items.toMutableList()
        val index = templates.indexOfFirst { it.isSelected }
        if (index != pos) {

            // remove selection
            if (index != -1) {
                templates[index].isSelected = false
                notifyItemChanged(index)
            }

            // add selection
            if (pos != -1) {
                templates[pos].isSelected = true
                notifyItemChanged(pos)
                onTemplateSelected(templates[pos])
            }
        }
    }
}
