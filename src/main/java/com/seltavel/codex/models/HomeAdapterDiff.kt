/*
 * Tells a RecyclerView diff which home entries are the same and unchanged.
 */
package com.seltavel.codex.models

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil

@Keep
object HomeAdapterDiff : DiffUtil.ItemCallback<HomeAdapterModel>() {
  @SuppressLint("DiffUtilEquals")
  override fun areContentsTheSame(oldItem: HomeAdapterModel, newItem: HomeAdapterModel): Boolean {
    // Equal hash codes count as unchanged content, so a hash collision would skip a real update.
    return oldItem.hashCode() == newItem.hashCode()
  }

  override fun areItemsTheSame(oldItem: HomeAdapterModel, newItem: HomeAdapterModel): Boolean {
    // Any two models of the same runtime class count as the same item, whatever their data.
    return oldItem.javaClass == newItem.javaClass
  }
}
