/*
 * Tells DiffUtil how to match search rows. A Product pair matches by productId and a
 * SuggestCategory pair matches by category id, while every other pair counts as different. The
 * content check always reports a change, so matched rows are still rebound.
 */
package com.seltavel.codex.models

import androidx.recyclerview.widget.DiffUtil

object SearchAdapterViewTypeDiff : DiffUtil.ItemCallback<SearchAdapterViewType>() {

    fun sameItemIdentity(
        oldItem: SearchAdapterViewType,
        newItem: SearchAdapterViewType,
    ) = when {
        oldItem is SearchAdapterViewType.Product && newItem is SearchAdapterViewType.Product -> oldItem.product.productId == newItem.product.productId
        oldItem is SearchAdapterViewType.SuggestCategory && newItem is SearchAdapterViewType.SuggestCategory -> oldItem.category.id == newItem.category.id
        else -> false
    }

    fun sameContent(
        oldItem: SearchAdapterViewType,
        newItem: SearchAdapterViewType,
    ) = false

    override fun areItemsTheSame(
        oldItem: SearchAdapterViewType,
        newItem: SearchAdapterViewType,
    ) =
        sameItemIdentity(oldItem, newItem)

    override fun areContentsTheSame(
        oldItem: SearchAdapterViewType,
        newItem: SearchAdapterViewType,
    ) =
        sameContent(oldItem, newItem)
}
