/*
 * Shows one survey answer as a text row whose leading icon reflects the answer's state, and
 * forwards taps to the adapter.
 */
package app.survey

import android.widget.TextView
import app.model6.SurveyItem
import app.ui2.BaseViewHolder
import app.ui.binding.SingleTextHolder
import com.rallemex.rallemex.R

class OptionViewHolder(
    val listener: SurveyItemAdapter,
    val binding: SingleTextHolder,
) : BaseViewHolder(binding.rootView, 0) {
    override fun bindItem(data: Any) {
        val answer = data as SurveyItem.Answer
        val textView: TextView = binding.rootView
        textView.text = answer.text
        // A warning wins over selection: an answer with hasWarning true shows the alert circle
        // even when isSelected is also true.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (answer.hasWarning) R.drawable.circle_border_20_alert
            else if (answer.isSelected) R.drawable.radio_selected
            else R.drawable.circle_border_20,
            0, 0, 0
        )
        textView.setOnClickListener(ItemClickListener(answer, listener, 0))
    }
}
