package app.sytanex

import androidx.core.view.isVisible
import app.binding.FaqItemBinding
import app.model6.FrequentlyAskedQuestion
import app.ui2.BaseViewHolder
import com.rallemex.rallemex.R

class FaqViewHolder(val adapter: FaqAdapter, val binding: FaqItemBinding) :
    BaseViewHolder(binding.root, 0) {

    override fun bindItem(item: Any) {
        bindData(item as FrequentlyAskedQuestion)
    }

    /**
     * Every field is rebound from data on each call, so a recycled holder shows only this
     * question; expanded drives answer visibility, icon and question colour together.
     */
    fun bindData(data: FrequentlyAskedQuestion) {
        binding.run {
            questionText.text = data.questionValue
            val faqText = data.answerValue
            answerText.text = faqText
            answerText.isVisible = data.expanded
            icon.setImageDrawable(
                if (data.expanded) viewContext.getDrawable(R.drawable.vc_minus_new) else viewContext.getDrawable(
                    R.drawable.vc_plus_new
                )
            )
            questionText.setTextColor(
                if (data.expanded) viewContext.getColor(R.color.cs_green) else viewContext.getColor(
                    android.R.color.black
                )
            )

            // The listener is set again on every bind, so a click always reports the question
            // currently bound.
            questionLayout.setOnClickListener {
                adapter.onClick(this@FaqViewHolder, data)
            }
        }
    }
}
