/*
 * Lists colour variants as image chips, one NetworkImageView per row inside a
 * ColorVarintViewHolder. Binding loads the variant's feature image, then applies its enabled and
 * selected state and a click callback that passes the variant to onItemClick.
 */
package app.productdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.NetworkImageBinding
import app.city.list.CityItemDiffCallback
import app.model6.ProductDetailFeatureItemViewModel
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView

class ColorVarintAdapter(
    val onItemClick: (ProductDetailFeatureItemViewModel) -> Unit
) : StateRestoringListAdapter<ProductDetailFeatureItemViewModel>(@Suppress("UNCHECKED_CAST") (CityItemDiffCallback(9) as DiffUtil.ItemCallback<ProductDetailFeatureItemViewModel>)) {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_pd_color_varint, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val imageView = view as NetworkImageView
        val binding = NetworkImageBinding(imageView, 2)
        return ColorVarintViewHolder(this, binding)
    }

    /**
     * Does the same work as ColorVarintViewHolder.bindItem; a null item at this position leaves
     * the holder unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ColorVarintViewHolder
        val item = getItem(position) ?: return
        with(viewHolder) {
            // The image is loaded only on a full bind; ColorVarintViewHolder.onPartialBind
            // refreshes the state without reloading the picture.
            imageBinding.image.loadUri(item.featureImage)
            bindState(item)
        }
    }
}
