package app.events

import android.view.View
import app.binding.ImageTextBinding
import app.model6.LoyaltyFaq
import app.transitions.LayoutTransitions
import app.ui.holder.MixedViewAdapter
import app.ui2.BindingViewHolder
import app.ui3.setClickAndDisable
import com.rallemex.rallemex.R

class AccordionViewHolder(val expandedIds: MixedViewAdapter, val itemBinding: ImageTextBinding) :
    BindingViewHolder(itemBinding) {

    override fun bindItem(data: Any) {
        bindAccordionItem(data as LoyaltyFaq)
    }

    fun bindAccordionItem(data: LoyaltyFaq) {
        with(itemBinding) {
            subtitle.text = data.question
            // subtitle shows the question and title shows the answer, which stays hidden while
            // collapsed.
            title.text = data.answer

            // The transition starts before the visibility change so that expanding or collapsing
            // animates.
            LayoutTransitions.beginDelayedTransition(root, null)
            // Expansion is keyed by question text, so two entries with the same question expand
            // together.
            val isCurrentlyExpanded = expandedIds.expandedKeys.contains(data.question)
            title.visibility = if (isCurrentlyExpanded) View.VISIBLE else View.GONE
            icon.setImageResource(if (isCurrentlyExpanded) R.drawable.vc_accordion_down_thin else R.drawable.vc_accordion_up_thin)
            subtitle.setTextColor(getColor2(if (isCurrentlyExpanded) R.color.cs_green else R.color.grey_neg_100))

            root.setClickAndDisable {
                // The question is handed to expandedIds; the new state shows on the next bind.
                expandedIds.items(data.question)
            }
        }
    }
}
