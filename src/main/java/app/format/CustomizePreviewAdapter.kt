/*
 * Shows preview items in a list that the user can reorder. When a step callback reports a move,
 * onRangeChanged works on a copy of the current list and submits it, and the list diff then moves
 * the rows. swapItems instead swaps orderValue and file between two entries of a list the caller
 * passes in and refreshes both positions. Binding casts each item to OrderCustomizeProduct and
 * hands it to PreviewViewHolder.
 */
package app.format

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.diff.ItemConfig
import app.model.CustomizeFileItem
import app.touch.StepCallback
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.databinding.TorviTraPreviewItemBinding
import com.rallemex.rallemex.network.model.order.OrderCustomizeProduct
import java.util.Collections

class CustomizePreviewAdapter(diffCallback: ItemConfig<Any>) :
    StateRestoringListAdapter<Any>(diffCallback), StepCallback {

    override fun onFirstAction() {}

    override fun onRangeChanged(fromPosition: Int, toPosition: Int): Boolean {
        // submitList ignores the same list instance, so the move is made on a new copy.
        val temp = ArrayList(currentList)

        // Moving from 1 to 4 swaps (1,2), (2,3) and (3,4). The item at 1 ends at 4 and items 2 to
        // 4 each move up one place. Moving from 4 to 1 runs the same steps downward. Equal
        // positions run an empty loop and leave the order unchanged.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(temp, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(temp, i, i - 1)
            }
        }

        // The list diff reports the move to the rows.
        submitList(temp)
        return false
    }
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = PreviewViewHolder(
        TorviTraPreviewItemBinding.inflate(inflater, parent, false)
    )


    /**
     * Both indices must be valid in temp, and both positions are refreshed in place without a list
     * submission.
     */
    fun swapItems(temp:ArrayList<CustomizeFileItem>,fromPosition: Int, toPosition: Int) {

        temp[fromPosition].model.orderValue.let { item1 ->
            temp[toPosition].model.orderValue.let { item2 ->
                temp[fromPosition].model.orderValue = item2
                temp[toPosition].model.orderValue = item1
            }
        }

        // Update corresponding files
        temp[fromPosition].file.also { file1 ->
            temp[toPosition].file.also { file2 ->
                temp[fromPosition].file = file2
                temp[toPosition].file = file1
            }
        }

        // Notify that items have changed
        notifyItemChanged(fromPosition, temp[toPosition])
        notifyItemChanged(toPosition, temp[fromPosition])
    }

    /**
     * Every item in the list must be an OrderCustomizeProduct, or this cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position] as OrderCustomizeProduct
        (holder as PreviewViewHolder).bindProduct(item )
    }
}
