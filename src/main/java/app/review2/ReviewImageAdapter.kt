/*
 * Lists review image thumbnails for a RecyclerView, capping the number of rows it reports and
 * giving each row a stable id taken from its image path. Holders are built on a NetworkImageView
 * layout and bound from currentList by position. The listener, which takes a position and a path
 * list, is stored for callers to invoke.
 */
package app.review2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderBannerBinding
import app.city.list.CityItemDiffCallback
import app.model6.ImagePathModel
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView
import comment.photo.ProductDetailViewHolder

class ReviewImageAdapter(val listener: (position: Int, items: List<String>) -> Unit) :
    StateRestoringListAdapter<ImagePathModel>(CityItemDiffCallback(18) as DiffUtil.ItemCallback<ImagePathModel>) {

    init {
        setHasStableIds(true)
    }

    // With more than five images only the first four thumbnails are shown.
    override fun getItemCount(): Int {
        // Exactly five images show all five rows; six or more report four.
        if (currentList.size > 5) {
            return 4
        } else {
            return super.getItemCount()
        }
    }

    /**
     * Ids hash the thumbnail path when it is present, else the file. Equal paths give equal ids,
     * and an item with neither gets the hash of null, which is 0.
     */
    override fun getItemId(position: Int): Long {
        if (!getItem(position).thumbnailImagePath.isNullOrEmpty()) {
            return getItem(position).thumbnailImagePath.hashCode().toLong()
        }

        return getItem(position).file.hashCode().toLong()
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_review_image_content, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must be a NetworkImageView, or this cast throws.
        val imageView = view as NetworkImageView
        val binding = OrderBannerBinding(imageView, imageView, 7)
        return ProductDetailViewHolder(this, binding, 25)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bindItem(currentList[position])
    }
}
