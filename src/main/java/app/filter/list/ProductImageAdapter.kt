/*
 * Adapts order banners. Each row is a ProductImageHolder over an inflated banner binding and is
 * handed the adapter so its click action can reach it. Rows are compared by equality through the
 * kind-1 ProductDiffCallback.
 */
package app.filter.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderBannerBinding
import app.order2.Banner2
import app.ui2.StateRestoringListAdapter

class ProductImageAdapter(
    val onItemClick: Function1<Banner2, Unit>
) :
    StateRestoringListAdapter<Banner2>(diffCallback) {

    companion object {
        /**
         * Kept in the companion so the superclass constructor call can use it.
         */
        val diffCallback = ProductDiffCallback<Banner2>(1)
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        ProductImageHolder(
            this,
            OrderBannerBinding.inflate(inflater, parent)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as ProductImageHolder).bindData(currentList[position])
}
