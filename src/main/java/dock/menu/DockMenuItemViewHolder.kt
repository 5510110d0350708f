/*
 * Binds a MenuItemData onto a DockMenuItem view: it resolves the title resource to text, shows it
 * with the icon, and attaches a click handler built from this adapter and the item.
 */
package dock.menu

import app.binding.ListItemVariantBinding
import app.home.adapters.ClickHandler
import app.ui2.BindingViewHolder
import com.base.widget.DockMenuItem

class DockMenuItemViewHolder(
        val adapter: DockMenuAdapter,
        val binding: ListItemVariantBinding
) : BindingViewHolder(binding) {
    override fun bindItem(data: Any) { bindMenuItem(data as MenuItemData) }
    fun bindMenuItem(data: MenuItemData) {
        val menuItem = binding.root as DockMenuItem
        val title = getString2(data.titleRes)
        menuItem.setContent(data.icon, title)
        (binding.root as DockMenuItem).setOnClickListener(ClickHandler(3, adapter,
                data
        ))
    }
}
