/*
 * Tells DiffUtil how to compare survey rows: only two Questions with equal ids match, and contents
 * use data-class equality.
 */
package app.model6

import androidx.recyclerview.widget.DiffUtil.ItemCallback as ItemConfig

object SurveyItemDiffCallback : ItemConfig<SurveyItem>() {
     override fun areItemsTheSame(oldItem: SurveyItem, newItem: SurveyItem,): Boolean {
        return if (oldItem is SurveyItem.Question && newItem is SurveyItem.Question) {
            oldItem.id == newItem.id
        } else {
            // Answers and Alerts never match, so every update treats them as removed and
            // reinserted.
            false
        }
    }

    override fun areContentsTheSame(oldItem: SurveyItem, newItem: SurveyItem): Boolean {
        return oldItem == newItem
    }
}
