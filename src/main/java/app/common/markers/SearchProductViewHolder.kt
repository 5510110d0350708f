package app.common.markers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model6.SearchClick
import app.model6.SearchItem
import com.rallemex.corev2.widget.NetworkImageView
import com.rallemex.rallemex.R

/**
 * Row of a suggested product (list_item_search_product): image and name; a tap reports the
 * product's link through the adapter, with the image as the shared element of the product page.
 */
class SearchProductViewHolder(val adapter: SearchAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: SearchItem.ProductItem) {
        val image = itemView.findViewById<NetworkImageView>(R.id.searchProductImage)
        image.loadUri(item.product.image)
        image.transitionName = item.product.link
        itemView.findViewById<TextView>(R.id.searchProductName).text = item.product.name
        itemView.setOnClickListener {
            adapter.listener.invoke(
                SearchClick(
                    isSuggested = true,
                    link = item.product.link,
                    eventLabel = item.searchValue.orEmpty(),
                    searchValue = item.product.name,
                    sharedElement = image to image.transitionName,
                    listType = "Product",
                    position = bindingAdapterPosition,
                    isBrandOrCategory = false,
                )
            )
        }
    }
}
