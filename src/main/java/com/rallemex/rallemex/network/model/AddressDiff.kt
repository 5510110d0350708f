/*
 * Tells DiffUtil that two Address entries are the same item when ids match, and unchanged when
 * they are equal.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil

@Keep
class AddressDiff : DiffUtil.ItemCallback<Address>() {
    override fun areItemsTheSame(oldItem: Address, newItem: Address) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Address, newItem: Address) = oldItem == newItem
}
