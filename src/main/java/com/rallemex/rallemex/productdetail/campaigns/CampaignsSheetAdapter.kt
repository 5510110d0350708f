/*
 * Shows conditional-discount campaigns as rows, each with a message and a timer view, and reports
 * row taps through listener. Holder keeps the last bound item so that onAttached can start the
 * timer for it and onDetached can hide the timer. The callback handed to showDiscount calls
 * timerOver(true) and then refreshList. refreshList rebuilds the list from currentList and
 * resubmits it, and DIFF then matches old and new rows.
 */
package com.rallemex.rallemex.productdetail.campaigns

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.base.extensions.millisUntil
import com.rallemex.corev2.extension.debounceClick
import com.rallemex.corev2.widget.CSListAdapter
import com.rallemex.corev2.widget.CSViewHolder
import app.model6.ConditionalDiscount
import unnamed.CampaignItemBinding

class CampaignsSheetAdapter(
    private val listener: (data: ConditionalDiscount) -> Unit,
    val timerOver: (Boolean) -> Unit
) : CSListAdapter<ConditionalDiscount, CampaignsSheetAdapter.Holder>(DIFF) {

    companion object {
        /**
         * Rows count as the same item when campaignId matches, and their contents as unchanged
         * only when the whole objects are equal. A campaign whose other fields change under the
         * same id is therefore rebound in place rather than removed and reinserted.
         */
        private val DIFF = object : DiffUtil.ItemCallback<ConditionalDiscount>() {
            override fun areContentsTheSame(
                oldItem: ConditionalDiscount,
                newItem: ConditionalDiscount
            ): Boolean = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: ConditionalDiscount,
                newItem: ConditionalDiscount
            ): Boolean = oldItem.campaignId == newItem.campaignId
        }
    }

    inner class Holder(private val binding: CampaignItemBinding) :
        CSViewHolder<ConditionalDiscount>(binding.root) {

        /**
         * Stays null until bindData runs, and onAttached does nothing while it is null.
         */
        private var discount: ConditionalDiscount? = null

        override fun onAttached() {
            discount?.let {
                binding.timerView.showDiscount(it) {
                    timerOver(true)
                    refreshList()
                }
            }
        }

        override fun onDetached() {
            binding.timerView.hide()
        }

        /**
         * Each bind replaces both the stored discount and the click handler, so a recycled holder
         * reports the item it now shows.
         */
        override fun bindData(data: ConditionalDiscount) {
            this.discount = data
            binding.messageView.text = data.conditionalDiscountMessage
            binding.root.debounceClick {
                listener.invoke(data)
            }
        }
    }

    // Drops the campaigns whose end date has passed.
    private fun refreshList() {
        // An item is kept only when millisUntil on its endDate returns non-null. The filtered copy
        // then goes to submitList, which diffs it against the shown rows.
        val list = mutableListOf<ConditionalDiscount>()
        currentList.forEach { item ->
            val millis = item.endDate.millisUntil()
            if (millis != null) {
                list.add(item)
            }
        }
        submitList(list)
    }

    /**
     * Reads currentList directly by adapter position.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) =
        holder.bindData(currentList[position])

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        Holder(CampaignItemBinding.inflate(inflater, parent, false))
}
