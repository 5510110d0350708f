/*
 * Shows product images as a diffed list. Each submitted list is compared through DIFF, new rows
 * get a bare square image view, and binding loads the row's image into it.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.corev2.widget.NetworkImageView
import com.seltavel.codex.models.ProductsSheetProductModel

/**
 * The images of the products a basket warning is about, one square image a row.
 */
class WarningProductsAdapter :
    ListAdapter<ProductsSheetProductModel, WarningProductsAdapter.ImageHolder>(DIFF) {

    class ImageHolder(val image: NetworkImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        /**
         * Converts 64 dp to pixels and truncates the result. At density 2.75 this gives 176 px; at
         * density 1.5 it gives 96 px.
         */
        val size = (64 * parent.resources.displayMetrics.density).toInt()
        val image = NetworkImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
        }
        return ImageHolder(image)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        holder.image.loadImage(getItem(position).image)
    }

    private companion object {
        /**
         * Rows are matched by cart item identifier. A matched row is rebound only when the whole
         * model differs by equals.
         */
        val DIFF = object : DiffUtil.ItemCallback<ProductsSheetProductModel>() {
            override fun areItemsTheSame(oldItem: ProductsSheetProductModel, newItem: ProductsSheetProductModel) =
                oldItem.shoppingCartItemIdentifier == newItem.shoppingCartItemIdentifier

            override fun areContentsTheSame(oldItem: ProductsSheetProductModel, newItem: ProductsSheetProductModel) =
                oldItem == newItem
        }
    }
}
