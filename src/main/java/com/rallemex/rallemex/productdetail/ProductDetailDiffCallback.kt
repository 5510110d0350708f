/*
 * Gives DiffUtil the old and new lists of detail models and leaves the identity and content checks
 * to each model's isSameItem and isSameContent. DiffUtil calls areItemsTheSame first. It checks
 * contents only for pairs that match, and it asks for a change payload only when a matched pair's
 * contents differ.
 */
package com.rallemex.rallemex.productdetail

import androidx.recyclerview.widget.DiffUtil
import com.rallemex.rallemex.productdetail.model.AdapterUpdate
import com.rallemex.rallemex.productdetail.model.BaseDetailModel
import com.rallemex.rallemex.productdetail.model.FeatureVariant

internal class ProductDetailDiffCallback(
    private val oldItems: List<BaseDetailModel>,
    private val newItems: List<BaseDetailModel>
) : DiffUtil.Callback() {

    /**
     * The call is made on the old item with the new item as its argument, so each model type's
     * isSameContent decides what counts as a visible change.
     */
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean = oldItems[oldItemPosition].isSameContent(newItems[newItemPosition])

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition].isSameItem(newItems[newItemPosition])

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size

    /**
     * The payload is never null. A FeatureVariant is wrapped in AdapterUpdate, and any other type
     * is returned as the new model itself, so a partial bind can tell the variant case apart by
     * the payload's type.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return when (newItems[newItemPosition]) {
            is FeatureVariant -> {
                AdapterUpdate(item = newItems[newItemPosition])
            }
            else -> newItems[newItemPosition]
        }
    }
}
