/*
 * Lists body variants as selectable text views and reports a tap on a variant through
 * onFeatureClick. Rows are matched by id, and a row counts as changed only when its selected or
 * isActive flag differs. Each such change yields the constant "UPDATE" payload, and BodyVH.update
 * then re-applies only state and the click handler, not the name. minWidth is copied onto each
 * root view when that view is created.
 */
package com.rallemex.rallemex.productdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.rallemex.corev2.extension.debounceClick
import com.rallemex.corev2.widget.CSBindingHolder
import com.rallemex.corev2.widget.CSListAdapter
import com.seltavel.codex.models.ProductDetailFeatureItemViewModel
import unnamed.BodyVariantBinding

class BodyVariantAdapter(
    private val onFeatureClick: (ProductDetailFeatureItemViewModel) -> Unit
) : CSListAdapter<ProductDetailFeatureItemViewModel, BodyVariantAdapter.BodyVH>(
        (object : DiffUtil.ItemCallback<ProductDetailFeatureItemViewModel>() {
            override fun areItemsTheSame(
                prev: ProductDetailFeatureItemViewModel,
                next: ProductDetailFeatureItemViewModel
            ): Boolean {
                return prev.id == next.id
            }

            override fun areContentsTheSame(
                prev: ProductDetailFeatureItemViewModel,
                next: ProductDetailFeatureItemViewModel
            ): Boolean {
                // The name is not compared, so a new name under an unchanged id with equal flags
                // leaves the row showing the old text.
                return prev.selected == next.selected && prev.isActive == next.isActive
            }

            override fun getChangePayload(
                prev: ProductDetailFeatureItemViewModel,
                next: ProductDetailFeatureItemViewModel
            ): Any? {
                return "UPDATE"
            }
        })
) {

    // Read only in onCreateViewHolder, so it must be set before rows are created; a later change
    // reaches only holders created afterwards.
    var minWidth: Int = 0

    override fun onBindViewHolder(holder: BodyVH, position: Int) {
        getItem(position)?.run { holder.bindData(this) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BodyVH {
        val binding = BodyVariantBinding.inflate(inflater, parent, false)
        binding.root.minWidth = minWidth
        return BodyVH(binding)
    }

    inner class BodyVH(private val binding: BodyVariantBinding) :
            CSBindingHolder<ProductDetailFeatureItemViewModel>(binding) {

        private fun setData(data: ProductDetailFeatureItemViewModel) {
            binding.root.isEnabled = data.isActive
            binding.root.isSelected = data.selected
            // The listener is replaced on every bind, so a tap reports the item last bound to this
            // holder, not one from an earlier position.
            binding.root.debounceClick {
                onFeatureClick(data)
            }
        }

        override fun bindData(data: ProductDetailFeatureItemViewModel) {
            setData(data)
            binding.root.text = data.name
        }

        override fun update(payload: List<Any>) {
            // Takes the item from currentList at the holder's absoluteAdapterPosition, not from a
            // parameter.
            setData(this@BodyVariantAdapter.currentList[absoluteAdapterPosition])
        }
    }
}
