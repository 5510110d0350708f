package app.holders

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.CheckedRowBinding
import app.binding.DateRowBinding
import app.binding.ProductWidgetRecyclerBinding
import app.gallery.decoration.EdgeSpacingDecoration
import app.model6.MessagesModel
import app.solrorex.ItemAdapter
import app.solrorex.SellerAskAdapter
import app.solrorex.ViewClickHandler
import app.ui.binding.MultiViewHolder
import app.ui2.BindingViewHolder
import app.ui3.dpToPx
import app.ui3.setClickAndDisable
import app.ui3.setupWithDecorators

/**
 * One message row of the ask-to-seller conversation ([SellerAskAdapter]). [kind] says which row
 * [binding] belongs to: 1 branch file, 2 branch images, 3 branch video, 4 customer file,
 * 6 customer video, 7 customer text, 8 the warning row. Every row but the warning shows the
 * message date; customer rows show their check icon when the adapter shows warnings; file and
 * video rows hand a click to the adapter's click handler with their first attachment.
 */
class MessageViewHolder(val adapter: SellerAskAdapter, val binding: ViewBinding, val kind: Int) :
    BindingViewHolder(binding) {

    /** The images of a branch image row, listed like the customer image row's. */
    private val images = lazy { ItemAdapter(adapter) }

    /** The branch image row: its date and the list of its images. */
    constructor(adapter: SellerAskAdapter, binding: ProductWidgetRecyclerBinding) : this(adapter, binding, 2) {
        binding.recyclerView.setupWithDecorators(
            images.value, LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false),
            listOf(EdgeSpacingDecoration(4.dpToPx, true))
        )
    }

    override fun bindItem(item: Any) {
        val message = item as MessagesModel
        when (kind) {
            1, 3 -> {
                (binding as DateRowBinding).date.text = message.createdOn
                itemView.setClickAndDisable(ViewClickHandler(adapter, message, if (kind == 1) 0 else 1))
            }
            2 -> {
                (binding as ProductWidgetRecyclerBinding).titleView.text = message.createdOn
                images.value.submitList(message.files)
            }
            4, 6 -> {
                val row = binding as CheckedRowBinding
                row.date.text = message.createdOn
                row.check.isVisible = adapter.showWarning
                itemView.setClickAndDisable(ViewClickHandler(adapter, message, if (kind == 4) 2 else 3))
            }
            7 -> {
                val row = binding as MultiViewHolder
                (row.firstView as TextView).text = message.message
                (row.thirdView as TextView).text = message.createdOn
                row.secondView.isVisible = adapter.showWarning
            }
            else -> ((binding as MultiViewHolder).thirdView as TextView).text = message.message
        }
    }
}
