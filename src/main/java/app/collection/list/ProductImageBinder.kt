/*
 * Binds an image tile: loads the item's url into the NetworkImageView and makes taps on that image
 * send DispatchAction kind 14 with the adapter and item.
 */
package app.collection.list

import app.binding.SeeAllBinding
import app.actions.DispatchAction
import app.model6.ProductListItem
import app.ui.holder.MixedViewAdapter
import app.ui2.BindingViewHolder
import app.ui3.setSingleClickListener
import com.rallemex.corev2.widget.NetworkImageView

internal class ProductImageBinder(val navigator: MixedViewAdapter, val binding:SeeAllBinding):BindingViewHolder(binding){
    override fun bindItem(item: Any) {
        bind(item as ProductListItem)
    }
    fun bind(item:ProductListItem){
        // Any ProductListItem other than Item makes this cast throw.
        val image = item as ProductListItem.Item
        (binding.content as NetworkImageView).loadImage(image.url)
        (binding.content as NetworkImageView).setSingleClickListener(onClick = DispatchAction(14, navigator, image))
    }
}
