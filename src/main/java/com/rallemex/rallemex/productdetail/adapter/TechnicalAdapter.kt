/*
 * Shows technical details as name and value rows from a list the adapter holds itself; submitList
 * replaces that list wholesale and refreshes with notifyDataSetChanged. Each holder binds the name
 * and value directly. Its update method rebinds from a payload when the first payload is a
 * TechnicalModel.
 */
package com.rallemex.rallemex.productdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.rallemex.corev2.widget.CSAdapter
import com.rallemex.corev2.widget.CSBindingHolder
import com.seltavel.codex.models.TechnicalModel
import unnamed.TechnicalItemBinding

class TechnicalAdapter : CSAdapter<TechnicalAdapter.TechnicalVH>() {
    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<TechnicalModel>() {
            override fun areItemsTheSame(
                oldItem: TechnicalModel,
                newItem: TechnicalModel,
            ): Boolean {
                return false
            }

            override fun areContentsTheSame(
                oldItem: TechnicalModel,
                newItem: TechnicalModel,
            ): Boolean {
                // Contents count as equal when the value text matches, even if the detail name
                // differs.
                return oldItem.detailValueStr == newItem.detailValueStr
            }

            // Hands the new model itself over as the payload, the shape that TechnicalVH.update
            // reads.
            override fun getChangePayload(
                oldItem: TechnicalModel,
                newItem: TechnicalModel,
            ): Any?  = newItem
        }
    }

    /**
     * Backs getItemCount and onBindViewHolder, and is changed only through submitList.
     */
    private val currentList = ArrayList<TechnicalModel>()

    override fun getItemCount(): Int {
        return currentList.size
    }

    fun submitList(items: List<TechnicalModel>){
        currentList.clear()
        currentList.addAll(items)
        notifyDataSetChanged()
    }

    inner class TechnicalVH(private val binding: TechnicalItemBinding) :
        CSBindingHolder<TechnicalModel>(binding) {

        override fun bindData(data: TechnicalModel) {
            binding.tvDetailName.text = data.detailName
            binding.tvDetailValue.text = data.detailValueStr
        }

        override fun update(payload: List<Any>) {
            // Only the first payload counts; an empty list, or a payload of another type, returns
            // without touching the views.
            val data = payload.firstOrNull() as? TechnicalModel ?: return
            bindData(data)
        }
    }

    override fun onBindViewHolder(holder: TechnicalVH, position: Int) {
        holder.bindData(currentList[position])
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): TechnicalVH {
        return TechnicalVH(TechnicalItemBinding.inflate(inflater, parent, false))
    }
}
