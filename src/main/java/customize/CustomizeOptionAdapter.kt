/*
 * One row type and one binding factory are fixed for the whole adapter. Each
 * ProductDetailViewHolder it builds receives this adapter and calls back through onOptionClicked
 * and onDiscountClicked, which forward to the lambdas passed in. Submitted lists are diffed by
 * option name first, then by equality.
 */
package customize

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui2.BindingViewHolder
import app.ui2.StateRestoringListAdapter
import comment.photo.ProductDetailViewHolder
import databinding.ChecklistBinding
import models.CustomizeOption

/**
 * Rows of one customization feature. viewType is the ProductDetailViewHolder row type (1 to 8)
 * every row of this list uses; createBinding builds that row's binding.
 */
class CustomizeOptionAdapter(
    private val rowType: Int,
    private val createBinding: (LayoutInflater, ViewGroup) -> ViewBinding,
    val showSelection: Boolean,
    private val optionClick: (CustomizeOption) -> Unit,
    private val discountClick: (CustomizeOption.Discount) -> Unit,
) : StateRestoringListAdapter<CustomizeOption>(DIFF) {

    fun onOptionClicked(option: CustomizeOption) = optionClick(option)

    fun onDiscountClicked(discount: CustomizeOption.Discount) = discountClick(discount)

    /**
     * The viewType argument is ignored, and rowType alone picks the holder constructor. With
     * rowType 2 the binding from createBinding must be a ChecklistBinding, or the cast throws
     * ClassCastException.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = createBinding(inflater, parent)
        // Checklist rows (type 2) hold their own nested image list.
        return if (rowType == 2) ProductDetailViewHolder(this, binding as ChecklistBinding)
        else ProductDetailViewHolder(this, binding, rowType)
    }

    /**
     * Every holder is expected to be a BindingViewHolder. The position indexes currentList, the
     * list most recently applied after submitList.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder).bindItem(currentList[position])
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<CustomizeOption>() {
            // An option keeps its row as long as its name stays the same, so a change in any other
            // field rebinds that row instead of removing and re-inserting it. areContentsTheSame
            // relies on CustomizeOption's equals.
            override fun areItemsTheSame(oldItem: CustomizeOption, newItem: CustomizeOption) = oldItem.name == newItem.name
            override fun areContentsTheSame(oldItem: CustomizeOption, newItem: CustomizeOption) = oldItem == newItem
        }
    }
}
