/*
 * Shows a list of badges, each a text chip whose text, border, background and font colors come
 * from one BadgeModel. ColorParser turns the three color codes into color ints at bind time.
 * onBindViewHolder hands the model at the row's position to BadgeHolder.bindData, and DIFF decides
 * which rows change when a new list arrives.
 */
package com.rallemex.rallemex.productdetail.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.rallemex.corev2.widget.CSBindingHolder
import com.rallemex.corev2.widget.CSListAdapter
import com.seltavel.codex.models.BadgeModel
import unnamed.BadgeBinding
import unnamed.ColorParser

class BadgesAdapter : CSListAdapter<BadgeModel, BadgesAdapter.BadgeHolder>(DIFF) {

    override fun onBindViewHolder(holder: BadgeHolder, position: Int) {
        holder.bindData(currentList[position])
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BadgeHolder {
        return BadgeHolder(BadgeBinding.inflate(inflater, parent, false))
    }

    inner class BadgeHolder(private val binding: BadgeBinding) : CSBindingHolder<BadgeModel>(binding) {
        override fun bindData(data: BadgeModel) =
            with(binding.badgeText) {
                text = data.text
                // The stroke takes a ColorStateList, so the single parsed color is wrapped to
                // apply in every view state.
                strokeColor = ColorStateList.valueOf(ColorParser.parse(data.borderColorCode))
                setBackgroundColor(ColorParser.parse(data.backgroundColorCode))
                setTextColor(ColorParser.parse(data.fontColorCode))
            }
    }

    companion object {
        private val DIFF =
                object : DiffUtil.ItemCallback<BadgeModel>() {
                    override fun areItemsTheSame(prev: BadgeModel, next: BadgeModel): Boolean {
                        // Badges with equal text count as the same item, so a badge whose colors
                        // change keeps its row and is only rebound.
                        return prev.text == next.text
                    }

                    override fun areContentsTheSame(prev: BadgeModel, next: BadgeModel): Boolean {
                        return prev == next
                    }
                }
    }
}
