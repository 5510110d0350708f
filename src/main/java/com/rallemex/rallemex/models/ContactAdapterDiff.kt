/*
 * Tells DiffUtil how to compare contact list rows: rows match by uniqueId, and a matched row is
 * rebound only when equals reports a change.
 */
package com.rallemex.rallemex.models

import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil

@Keep
object ContactAdapterDiff : DiffUtil.ItemCallback<ContactAdapterModel>() {
    override fun areItemsTheSame(oldItem: ContactAdapterModel, newItem: ContactAdapterModel): Boolean {
        return oldItem.uniqueId == newItem.uniqueId
    }

    override fun areContentsTheSame(oldItem: ContactAdapterModel, newItem: ContactAdapterModel): Boolean {
        return oldItem == newItem
    }
}
