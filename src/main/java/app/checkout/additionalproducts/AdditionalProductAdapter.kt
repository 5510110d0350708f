/*
 * Shows additional products as cards, each bound by an AdditionalProductViewHolder. The adapter
 * passes itself to every holder, and the holder reads maxCount, the two callbacks and model from
 * it. model is lateinit, so it must be set before any count change or notifyProductChanged call,
 * or the access throws.
 */
package app.checkout.additionalproducts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.survey.RemoteConfigProvider
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.AdditionalProductModel
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import app.ui2.StateRestoringListAdapter
import app.binding.ProductCardBinding

class AdditionalProductAdapter(
        val onLimitWarning: (String) -> Unit,
        val onChanged: (() -> Unit)?
) : StateRestoringListAdapter<Any>(ProductDiffCallbacks.itemDiff) {
    /**
     * The limit is read from remote config on first access and then cached. It is typed as Number,
     * so callers convert it before comparing.
     */
    val maxCount: Lazy<Number> = lazy { RemoteConfigProvider(5).invoke() as Number }

    override fun getItemViewType(position: Int): Int = R.layout.list_item_additional_product

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        AdditionalProductViewHolder(this, ProductCardBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AdditionalProductViewHolder).bindProduct(currentList[position] as AdditionalProductModel)
    }

    fun notifyProductChanged(productId: Int) {
        // Re-filters the cart item's extra products against the model before the row is redrawn.
        // This is skipped when cartItem is null.
        this.model.cartItem?.filterExtraProducts(model, true)
        val index = currentList.indexOfFirst { (it as AdditionalProductModel).id == productId }
        // An id that is not in the list leaves every row untouched.
        if (index == -1) return
        notifyItemChanged(index)
    }

    lateinit var model: AdditionalProductsModel
}
