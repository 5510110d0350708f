/*
 * Shows a list of FileInfo items, all in one image layout whatever the view type, diffed through
 * ItemDiffCallback and bound by passing each item to the holder's bindItem.
 */
package app.solrorex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.basket.ItemDiffCallback
import app.binding.OrderBannerBinding
import app.model6.FileInfo
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringListAdapter
import comment.photo.ProductDetailViewHolder
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView

class ItemAdapter(val callback: SellerAskAdapter) : StateRestoringListAdapter<FileInfo>(
    @Suppress("UNCHECKED_CAST") (ItemDiffCallback(9) as DiffUtil.ItemCallback<FileInfo>)
) {
    /**
     * Every row inflates the same layout, whose root must be a NetworkImageView or the cast
     * throws; that one view fills both view slots of the binding.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_chat_with_seller_image, parent, false)
            ?: throw NullPointerException("rootView")
        val imageView = view as NetworkImageView
        val binding = OrderBannerBinding(imageView, imageView, 1)
        return ProductDetailViewHolder(this, binding, 5)
    }

    /**
     * The cast expects the holder built in createViewHolder to be a BaseViewHolder, and all view
     * work for the item at this position is left to its bindItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseViewHolder
        viewHolder.bindItem(currentList[position])
    }
}
