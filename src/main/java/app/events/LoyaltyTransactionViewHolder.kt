package app.events

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBinding
import app.ui.actions.DeferredAction
import app.ui2.BindingViewHolder
import com.rallemex.rallemex.R

/**
 * A row of a loyalty tab's transactions: order number, date, status and points, each with the
 * label the server sent. A tap opens the transaction's order detail, when it has one.
 */
class LoyaltyTransactionViewHolder(val binding: ListItemLoyaltyTransactionBinding) : BindingViewHolder(binding) {

    /** The navigation of the screen that shows this row. */
    val rootWrapper: NavController get() = Navigation.findNavController(itemView)

    override fun bindItem(item: Any) {
        val transaction = item as LoyaltyTransactionItem
        binding.orderNumber.text = "${transaction.orderNumberLabel} ${transaction.orderNumber}"
        binding.date.text = "${transaction.dateLabel} ${transaction.date}"
        binding.status.text = transaction.statusTypeName
        binding.point.text = "${transaction.point} ${transaction.pointType}"
        binding.root.setOnClickListener { DeferredAction(23, transaction, this).invoke() }
    }
}

/** View binding of layout/list_item_loyalty_transaction. */
class ListItemLoyaltyTransactionBinding(
    private val rootView: LinearLayout,
    val orderNumber: TextView,
    val date: TextView,
    val status: TextView,
    val point: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemLoyaltyTransactionBinding {
            val root = inflater.inflate(R.layout.list_item_loyalty_transaction, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return ListItemLoyaltyTransactionBinding(
                root,
                root.findViewById(R.id.orderNumber),
                root.findViewById(R.id.date),
                root.findViewById(R.id.status),
                root.findViewById(R.id.point),
            )
        }
    }
}
