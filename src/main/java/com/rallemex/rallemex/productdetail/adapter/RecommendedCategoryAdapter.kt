/*
 * Lists recommended category suggestions, each showing an image and a name and opening the
 * suggestion's deep link when tapped. Diffing keys items by name and treats them as unchanged
 * while the image path matches. updateImagesByLegalPermission marks every row with a payload, and
 * the payload overload then refreshes only the image instead of rebinding the whole row.
 */
package com.rallemex.rallemex.productdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DiffUtil
import com.rallemex.corev2.extension.debounceClick
import com.rallemex.corev2.widget.CSListAdapter
import com.rallemex.corev2.widget.CSViewHolder
import com.seltavel.codex.models.Suggest
import unnamed.DeepLinkParser
import unnamed.RecommendedCategoryItemBinding
import unnamed.setSuggestImage

class RecommendedCategoryAdapter : CSListAdapter<Suggest, RecommendedCategoryAdapter.CategoryVH>(DiffUtils) {

    companion object DiffUtils : DiffUtil.ItemCallback<Suggest>() {
        override fun areItemsTheSame(oldItem: Suggest, newItem: Suggest): Boolean {
            return oldItem.name == newItem.name
        }

        /**
         * Only imagePath counts as content, so a suggestion whose url changes while its name and
         * image path stay the same is not rebound.
         */
        override fun areContentsTheSame(oldItem: Suggest, newItem: Suggest): Boolean {
            return oldItem.imagePath == newItem.imagePath
        }
    }

    fun updateImagesByLegalPermission() {
        // Covers rows 0 up to itemCount; with an empty list nothing is notified.
        notifyItemRangeChanged(0, itemCount, "PayloadLegalPermission")
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
            CategoryVH(RecommendedCategoryItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: CategoryVH, position: Int) {
        holder.bindData(currentList[position])
    }

    override fun onBindViewHolder(holder: CategoryVH, position: Int, payloads: MutableList<Any>) {
        // Without payloads this falls back to the superclass path for a full bind.
        if (payloads.isNullOrEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            payloads.forEach { payload ->
                when (payload) {
                    "PayloadLegalPermission" -> {
                        // This return leaves the whole method, so any remaining payloads are
                        // skipped when the item is missing.
                        val item = getItem(position) ?: return
                        holder.setImageByLegalPermission(item)
                    }
                }
            }
        }
    }

    inner class CategoryVH(private val binding: RecommendedCategoryItemBinding) : CSViewHolder<Suggest>(binding.root) {

        override fun bindData(data: Suggest) = with(binding) {
            categoryImage.setSuggestImage(data)
            categoryName.let {
                it.text = data.name
                it.maxWidth = maxWidth
            }
            recommendedItemParent.debounceClick {
                // A url the parser cannot turn into directions yields null, and the tap does
                // nothing.
                DeepLinkParser.parse(data.url)?.let { directions -> it.findNavController().navigate(directions) }
            }
        }

        private val maxWidth: Int by lazy {
            // Caps the name at two thirds of the screen width. The division runs first, so a
            // 1080-pixel screen gives 1080 / 3 * 2 = 720. The value is computed once per holder.
            binding.root.context.resources.displayMetrics.widthPixels / 3 * 2
        }

        fun setImageByLegalPermission(suggest: Suggest) = with(binding) {
            categoryImage.setSuggestImage(suggest)
        }
    }
}
