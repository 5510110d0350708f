/*
 * Shows an order's contracts in a RecyclerView. Each row is built in code as a vertical
 * LinearLayout of a title TextView and a content TextView and handed to ContractViewHolder, which
 * fills them from the ContractModel at that position. List updates are diffed through DIFF.
 */
package contractlist

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contracts.ContractViewHolder
import app.model6.ContractModel

/** The contracts of an order, one expandable row each. */
class ContractAdapter : ListAdapter<ContractModel, ContractViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractViewHolder {
        val context = parent.context
        val title = TextView(context)
        val content = TextView(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The layout params are set here because the row is not inflated against the parent.
            // Full width and wrap-content height let the row grow with its text.
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            addView(title)
            addView(content)
        }
        return ContractViewHolder(root, title, content)
    }

    override fun onBindViewHolder(holder: ContractViewHolder, position: Int) = holder.bind(getItem(position))

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ContractModel>() {
            // Rows match by branchName, so two contracts with the same branch name count as one
            // item for moves and changes. Content equality falls back to the model's equals.
            override fun areItemsTheSame(oldItem: ContractModel, newItem: ContractModel) = oldItem.branchName == newItem.branchName
            override fun areContentsTheSame(oldItem: ContractModel, newItem: ContractModel) = oldItem == newItem
        }
    }
}
