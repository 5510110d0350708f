/*
 * Lists color variants as image views loaded from each item's featureImage and reports taps
 * through onFeatureClick. The diff rules match BodyVariantAdapter: the same id means the same
 * item, only selected and isActive count as content, and any change gives the "UPDATE" payload. A
 * full bind loads the image and then sets state. update re-reads the item at the holder's position
 * and sets only enabled, selected and the click handler, so the image is not reloaded.
 */
package com.rallemex.rallemex.productdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.rallemex.corev2.extension.debounceClick
import com.rallemex.corev2.widget.CSBindingHolder
import com.rallemex.corev2.widget.CSListAdapter
import com.seltavel.codex.models.ProductDetailFeatureItemViewModel
import unnamed.ColorVariantBinding

class ColorVariantAdapter(
    private val onFeatureClick: (ProductDetailFeatureItemViewModel) -> Unit
) : CSListAdapter<ProductDetailFeatureItemViewModel, ColorVariantAdapter.ColorVH>(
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
                // featureImage is not compared, so a new image under the same id with unchanged
                // flags is not redrawn.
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

    override fun onBindViewHolder(holder: ColorVH, position: Int) {
        getItem(position)?.run { holder.bindData(this) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ColorVH {
        return ColorVH(
            ColorVariantBinding.inflate(inflater, parent, false)
        )
    }

    inner class ColorVH(private val binding: ColorVariantBinding) :
            CSBindingHolder<ProductDetailFeatureItemViewModel>(binding) {

        private fun setData(data: ProductDetailFeatureItemViewModel) {

            // isEnabled mirrors isActive and isSelected mirrors selected; for example, an inactive
            // but chosen variant is disabled and selected at once.
            binding.root.isEnabled = data.isActive
            binding.root.isSelected = data.selected
            binding.root.debounceClick {
                onFeatureClick(data)
            }

        }

        override fun bindData(data: ProductDetailFeatureItemViewModel) {
            binding.root.setImageURI(data.featureImage)
            setData(data)
        }

        override fun update(payload: List<Any>) {
            setData(this@ColorVariantAdapter.currentList[absoluteAdapterPosition])
        }
    }

}
