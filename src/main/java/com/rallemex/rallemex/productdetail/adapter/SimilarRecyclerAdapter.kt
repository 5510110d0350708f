/*
 * Shows similar products as vertical product cards from a list the adapter holds itself;
 * submitItems replaces that list wholesale and refreshes everything. Every row is bound with the
 * same display config. A debounced tap on a card passes the product's link to the constructor
 * callback, or an empty string when the link is null.
 */
package com.rallemex.rallemex.productdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.base.views.ProductItemVerticalView
import com.rallemex.corev2.extension.debounceClick
import com.rallemex.corev2.widget.CSAdapter
import com.seltavel.codex.models.ProductViewModel
import unnamed.ProductItemVerticalBinding
import unnamed.SimilarProductViewHolder

class SimilarRecyclerAdapter(private val productClickCallback: (productLink: String) -> Unit) :
    CSAdapter<SimilarProductViewHolder>() {

    private val ProductConfig = ProductItemVerticalView.Config(true)
    private val currentList = ArrayList<ProductViewModel>()

    override fun getItemCount(): Int {
        return currentList.size
    }

    fun submitItems(items: List<ProductViewModel>) {
        currentList.clear()
        currentList.addAll(items)
        notifyDataSetChanged()
    }

    fun updateImagesByLegalPermission(){
        // Reports every current row as changed, tagged with a fixed payload string; with no items
        // the range is empty.
        notifyItemRangeChanged(0, itemCount, "PayloadLegalPermission")
    }

    override fun onBindViewHolder(holder: SimilarProductViewHolder, position: Int) {
        val model = currentList[position]
        holder.bind(model, ProductConfig)
        holder.binding.root.debounceClick {
            productClickCallback(model.link ?: "")
        }

    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): SimilarProductViewHolder {
        val binding = ProductItemVerticalBinding.inflate(inflater, parent, false)
        return SimilarProductViewHolder(binding)
    }
}
