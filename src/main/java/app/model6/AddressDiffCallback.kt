/*
 * Tells a RecyclerView list diff how to compare Address rows: rows with the same id count as the
 * same item, and they are redrawn only if any field differs.
 */
package app.model6

import com.rallemex.rallemex.network.model.Address
import androidx.recyclerview.widget.DiffUtil.ItemCallback as ItemConfig

class AddressDiffCallback : ItemConfig<Address>() {
    override fun areItemsTheSame(oldItem: Address, newItem: Address): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Address, newItem: Address): Boolean {
        // Uses Address equality, so the row keeps its content only when every compared field
        // matches.
        return oldItem == newItem
    }
}
