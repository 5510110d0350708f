package app.similarproducts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemSimilarproductsPageBinding
import app.binding.ProductVerticalItemBinding
import app.home.adapters.BaseListAdapter
import app.product.vertical.ProductVerticalViewHolder
import app.productdetail.ReviewAdapter
import app.review2.ProductViewConfig
import app.ui3.setClickAndDisable
import com.rallemex.rallemex.network.model.ReviewsModel

/**
 * One page of the similar products sheet: the products in two columns (page 0) or the reviews
 * in one (page 1). Each page keeps its own list adapter and layout manager.
 */
class SimilarProductsViewHolder(
    val similarProductsAdapter: SimilarProductsAdapter,
    val binding: ListItemSimilarproductsPageBinding
) : RecyclerView.ViewHolder(binding.root) {

    val productAdapter by lazy { SimilarProductItemsAdapter(similarProductsAdapter) }
    val gridLayoutManager by lazy { GridLayoutManager(binding.root.context, 2) }
    val reviewAdapter by lazy { ReviewAdapter(false) }
    val linearLayoutManager by lazy { LinearLayoutManager(binding.root.context) }
}

/** The similar products as vertical product cards; a tap hands the product to the sheet. */
class SimilarProductItemsAdapter(val similarProductsAdapter: SimilarProductsAdapter) : BaseListAdapter() {

    private val config = ProductViewConfig(false, 2)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProductVerticalViewHolder(ProductVerticalItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ProductVerticalViewHolder
        val product = items[position] as ProductEntity
        holder.bindWithConfig(product, config)
        holder.binding.root.setClickAndDisable { similarProductsAdapter.productClickListener(product) }
    }
}

/** Shows [reviews] in place of the current list. */
fun ReviewAdapter.swap(reviews: List<Any?>) = submitList(reviews.filterIsInstance<ReviewsModel>())
