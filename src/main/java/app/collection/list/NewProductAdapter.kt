/*
 * Feeds a paged grid of products to NewProductHolder views from a plain ArrayList that only grows,
 * one appended page at a time. Holders read items back by position for partial updates. They call
 * onItemClick with the product, or onAddClick with the product and its current position.
 */
package app.collection.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemCollectionNewProductBinding
import app.review2.ProductViewConfig
import app.model6.ProductViewModel
import app.ui2.StateRestoringAdapter
import com.rallemex.rallemex.R

class NewProductAdapter(
    val onItemClick: (ProductViewModel) -> Unit,
    val onAddClick: (ProductViewModel, Int) -> Unit,
) :
    StateRestoringAdapter() {

    init {
        // Stable ids come from getItemId, so each product id must be unique within items.
        setHasStableIds(true)
    }

    companion object {
        val viewConfig = ProductViewConfig(true, 0)
    }

    val items = ArrayList<ProductViewModel>()

    /** Appends one loaded page of products to the grid. */
    fun setItems(products: List<ProductViewModel>) {
        // Example: with 20 items and a page of 10, rows 20 to 29 are reported as inserted.
        val start = items.size
        items.addAll(products)
        notifyItemRangeInserted(start, products.size)
    }
    override fun getItemId(i: Int): Long {
        return items[i].id.toLong()
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return NewProductHolder(this, ListItemCollectionNewProductBinding.inflate(inflater, parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_product_vertical
    }

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NewProductHolder).bindData(items[position])
    }
}
