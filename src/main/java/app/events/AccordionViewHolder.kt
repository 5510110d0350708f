/*
 * Shows one loyalty FAQ entry as an accordion row, with the question in subtitle and the answer in
 * title. The row's whole look (answer visibility, arrow icon, question colour) comes from the
 * adapter's set at bind time. A click passes the adapter and this entry to a DeferredAction.
 */
package app.events

import android.view.View
import app.binding.ImageTextBinding
import app.model6.LoyaltyFaq
import androidx.transition.TransitionManager
import app.ui.actions.DeferredAction
import app.ui.holder.MixedViewAdapter
import app.ui2.BindingViewHolder
import app.ui3.setClickAndDisable
import com.rallemex.rallemex.R

internal class AccordionViewHolder(val expandedIds: MixedViewAdapter, val itemBinding: ImageTextBinding) :
    BindingViewHolder(itemBinding) {

    override fun bindItem(data: Any) {
        bindAccordionItem(data as LoyaltyFaq)
    }

    fun bindAccordionItem(data: LoyaltyFaq) {
        with(itemBinding) {
            subtitle.text = data.question
            title.text = data.answer

            // Started before the visibility, icon and colour changes below so they animate
            // together; a null transition lets TransitionManager use its default.
            TransitionManager.beginDelayedTransition(root as android.view.ViewGroup, null)
            // Expansion is keyed by question text, so two entries with the same question expand
            // together.
            // In this mode the adapter's source is the set of expanded questions.
            val isCurrentlyExpanded = (expandedIds.source as Set<*>).contains(data.question)
            title.visibility = if (isCurrentlyExpanded) View.VISIBLE else View.GONE
            icon.setImageResource(if (isCurrentlyExpanded) R.drawable.vc_accordion_down_thin else R.drawable.vc_accordion_up_thin)
            subtitle.setTextColor(root.context.getColor(if (isCurrentlyExpanded) R.color.cs_green else R.color.grey_neg_100))

            root.setClickAndDisable {
                // Gets the adapter and this entry; the row only looks different once it is bound
                // again against the adapter's set.
                DeferredAction(21, expandedIds, data).invoke()
            }
        }
    }
}
