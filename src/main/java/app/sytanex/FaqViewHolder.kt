package app.sytanex

import androidx.core.view.isVisible
import app.binding.FaqItemBinding
import app.filter.list.ClickListener
import app.model6.FrequentlyAskedQuestion
import app.ui2.BaseViewHolder
import com.rallemex.rallemex.R

class FaqViewHolder(val adapter: FaqAdapter, val binding: FaqItemBinding) :
    BaseViewHolder(binding.root, 0) {

    /**
     * Shows one question in its expanded or collapsed form. isExpanded alone drives the answer's
     * visibility, the minus or plus icon and the question's green or black colour, so a rebind
     * after that flag changes redraws the row. Clicks on the question row go to a ClickListener
     * built with the adapter, this holder, the bound question and code 5.
     */
    override fun bindItem(item: Any) {
        bindData(item as FrequentlyAskedQuestion)
    }

    fun bindData(data: FrequentlyAskedQuestion) {
        binding.run {
            questionText.text = data.question
            val faqText = data.answer
            answerText.text = faqText
            answerText.isVisible = data.isExpanded
            icon.setImageDrawable(
                if (data.isExpanded) root.context.getDrawable(R.drawable.vc_minus_new) else root.context.getDrawable(
                    R.drawable.vc_plus_new
                )
            )
            questionText.setTextColor(
                if (data.isExpanded) root.context.getColor(R.color.cs_green) else root.context.getColor(
                    android.R.color.black
                )
            )

            // The listener is replaced on each bind, so a recycled holder reports the question it
            // now shows.
            questionLayout.setOnClickListener(ClickListener(adapter, this@FaqViewHolder, data, 5))
        }
    }
}
