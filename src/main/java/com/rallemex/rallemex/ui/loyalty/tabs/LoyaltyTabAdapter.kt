/*
 * Shows loyalty transactions through StateRestoringListAdapter, which diffs each submitted list
 * with the given callback. createViewHolder inflates a transaction row into a
 * LoyaltyTransactionViewHolder, and onBindViewHolder binds the item at the position into it.
 */
package com.rallemex.rallemex.ui.loyalty.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.basket.ItemDiffCallback
import app.events.ListItemLoyaltyTransactionBinding
import app.events.LoyaltyTransactionItem
import app.events.LoyaltyTransactionViewHolder
import app.ui2.StateRestoringListAdapter

/** The transactions of a loyalty tab, one LoyaltyTransactionViewHolder row each. */
class LoyaltyTabAdapter(diffCallback: DiffUtil.ItemCallback<LoyaltyTransactionItem>) :
    StateRestoringListAdapter<LoyaltyTransactionItem>(diffCallback) {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LoyaltyTransactionViewHolder(ListItemLoyaltyTransactionBinding.inflate(inflater, parent, false))

    /**
     * The cast relies on every holder coming from createViewHolder above; a holder of any other
     * type would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LoyaltyTransactionViewHolder).bindItem(getItem(position))
    }

    companion object {
        /** Rows are the same when their transactions are equal (ItemDiffCallback kind 13). */
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = ItemDiffCallback(13) as DiffUtil.ItemCallback<LoyaltyTransactionItem>
    }
}
