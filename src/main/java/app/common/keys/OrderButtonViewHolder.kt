package app.common.keys

import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.binding.MultiKindBinding
import app.ui2.BaseViewHolder

/**
 * The order button row of [AdditionalProductAdapter]: the button's text and its badge count (hidden
 * without one); a click hands the button's type, which may be null, to the adapter's listener.
 */
class OrderButtonViewHolder(
    val adapter: AdditionalProductAdapter,
    val binding: MultiKindBinding,
    viewType: Int
) : BaseViewHolder(binding.root, viewType) {

    @Suppress("UNCHECKED_CAST")
    override fun bindItem(item: Any) {
        val button = (item as OrderButtonAction).item
        val badge = button.attributes?.badgeValue
        (binding.first as TextView).text = button.text
        (binding.second as TextView).text = badge?.toString()
        (binding.second as TextView).isVisible = badge != null && badge > 0
        itemView.setOnClickListener { (adapter.onItemClick as (Any?) -> Unit)(button.type) }
    }
}
