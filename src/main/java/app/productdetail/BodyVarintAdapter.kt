/*
 * Lists body variants as text chips, one CSTextView per row inside a BodyVarintViewHolder. Binding
 * copies the variant's enabled and selected state and its name, and a click on a chip passes that
 * variant to onItemClick. minWidth is read only while views are created, so it must be set before
 * a list is submitted to affect new rows.
 */
package app.productdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.city.list.CityItemDiffCallback
import app.binding.TextViewBinding
import app.model6.ProductDetailFeatureItemViewModel
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextView

class BodyVarintAdapter(
    val onItemClick: (ProductDetailFeatureItemViewModel) -> Unit
) : StateRestoringListAdapter<ProductDetailFeatureItemViewModel>(@Suppress("UNCHECKED_CAST") (CityItemDiffCallback(8) as DiffUtil.ItemCallback<ProductDetailFeatureItemViewModel>)) {

    var minWidth: Int = 0
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_pd_body_varint, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val textView = view as CSTextView
        val binding = TextViewBinding(textView, 1)
        textView.minWidth = minWidth
        return BodyVarintViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BodyVarintViewHolder
        // A null item at this position leaves the holder as it was.
        val item = getItem(position) ?: return
        viewHolder.bindState(item)
        viewHolder.textBinding.textView.text = item.name
    }
}
