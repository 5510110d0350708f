/*
 * Lists groups of additional products, one row per AdditionalProductsModel, each bound through
 * AdditionalProductGroupViewHolder.bindGroup. The caller supplies the diff callbacks. They must
 * cast to AdditionalProductsModel, as groupDiff does.
 */
package app.checkout.additionalproducts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import androidx.recyclerview.widget.DiffUtil.ItemCallback as ItemConfig
import layouts.ListItemAdditionalProductGroupBinding
import app.ui2.StateRestoringListAdapter

class AdditionalProductGroupAdapter(
    diffCallbacks: ItemConfig<Any>
) : StateRestoringListAdapter<Any>(diffCallbacks) {

    /**
     * One view type, the layout id, serves every row.
     */
    override fun getItemViewType(position: Int): Int = R.layout.list_item_additional_product_group

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        AdditionalProductGroupViewHolder(ListItemAdditionalProductGroupBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AdditionalProductGroupViewHolder).bindGroup(currentList[position] as AdditionalProductsModel)
    }
}
