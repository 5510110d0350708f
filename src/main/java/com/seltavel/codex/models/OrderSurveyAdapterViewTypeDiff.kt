/*
 * Tells a RecyclerView DiffUtil how survey rows changed: two rows count as the same item whenever
 * they share a concrete class, and their contents count as unchanged only when both are questions
 * with equal ids.
 */
package com.seltavel.codex.models

import androidx.recyclerview.widget.DiffUtil

object OrderSurveyAdapterViewTypeDiff : DiffUtil.ItemCallback<OrderSurveyAdapterTypes>(){
    /**
     * Any pair other than two questions returns false, so answers and alerts always compare as
     * changed.
     */
    fun isSameQuestion(oldItem: OrderSurveyAdapterTypes, newItem: OrderSurveyAdapterTypes): Boolean {
        if (oldItem is OrderSurveyAdapterTypes.Question
            && newItem is OrderSurveyAdapterTypes.Question) {
            return oldItem.id == newItem.id
        }
        return false
    }

    fun isSameViewType(oldItem: OrderSurveyAdapterTypes, newItem: OrderSurveyAdapterTypes): Boolean {
        return oldItem::class.java == newItem::class.java
    }

    override fun areItemsTheSame(oldItem: OrderSurveyAdapterTypes, newItem: OrderSurveyAdapterTypes): Boolean {
        return isSameViewType(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: OrderSurveyAdapterTypes, newItem: OrderSurveyAdapterTypes): Boolean {
        return isSameQuestion(oldItem, newItem)
    }
}
