/*
 * Tells RecyclerView's DiffUtil that reminders sharing an id are the same item, and treats them as
 * changed when equals differs.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil

@Keep
class ReminderDiff : DiffUtil.ItemCallback<ReminderModel>() {
    override fun areItemsTheSame(oldItem: ReminderModel, newItem: ReminderModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ReminderModel, newItem: ReminderModel): Boolean {
        return oldItem == newItem
    }

}
