/*
 * Renders addresses through ListAdapter, and rows are diffed by id. Each row is an AddressListItem
 * created in code. Binding fills the row, marks it selected when its id equals the fixed
 * selectedAddressId, and forwards taps.
 */
package addresslist

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.network.model.Address
import com.rallemex.rallemex.ui.address.views.AddressListItem

/**
 * The saved addresses of the address select sheet, one AddressListItem a row; the row of
 * [selectedAddressId] is shown selected, and a tap hands the row's address to [onClick].
 */
class AddressListAdapter(
    val selectedAddressId: Int,
    private val onClick: (Any?) -> Any,
) : ListAdapter<Address, RecyclerView.ViewHolder>(diff) {

    class Holder(val item: AddressListItem) : RecyclerView.ViewHolder(item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = AddressListItem(parent.context, null)
        /**
         * Rows take the full list width and wrap their content height. A view built in code has no
         * layout params of its own.
         */
        item.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return Holder(item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val address = getItem(position)
        (holder as Holder).item.run {
            set(address)
            // selectedAddressId is a constructor val, so showing another selection needs a new
            // adapter.
            isSelected = address.id == selectedAddressId
            setOnClickListener { onClick(address) }
        }
    }

    companion object {
        private val diff = object : DiffUtil.ItemCallback<Address>() {
            // The same id means the same saved address. equals then decides whether the row is
            // rebound.
            override fun areItemsTheSame(oldItem: Address, newItem: Address) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Address, newItem: Address) = oldItem == newItem
        }
    }
}
