/*
 * Shows a mixed survey list of questions, answers and alerts. The adapter uses each row's layout
 * resource id as its view type, so the type chosen in getItemViewType directly picks the layout
 * and holder in createViewHolder. Answers split into plain and custom-comment rows by isCustomize.
 * Binding casts every holder to BaseViewHolder and passes it the item, and the answer holders
 * receive the adapter itself as their click target.
 */
package app.survey

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextHolder
import com.rallemex.rallemex.R
import app.binding.InputFieldBinding
import app.binding.OrderSurveyBinding
import app.model6.SurveyItem
import app.model6.SurveyItemDiffCallback
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringListAdapter

class SurveyItemAdapter(val clickListener: (SurveyItem.Answer) -> Unit) : StateRestoringListAdapter<SurveyItem>(SurveyItemDiffCallback) {

    /**
     * The returned layout id serves as the view type, so two item kinds that share a layout would
     * also share a holder type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = currentList[position]) {
            is SurveyItem.Answer -> {
                if (item.isCustomize) {
                    R.layout.list_item_order_survey_custom_answer
                } else {
                    R.layout.list_item_order_survey_answer
                }
            }
            is SurveyItem.Question -> R.layout.list_item_order_survey
            is SurveyItem.Alert -> R.layout.list_item_order_survey_alert
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Must stay in step with getItemViewType; a question row has no explicit case and falls
        // through to else.
        return when (viewType) {
            R.layout.list_item_order_survey_answer -> {
                OptionViewHolder(this, SingleTextHolder(inflater.inflate(R.layout.list_item_order_survey_answer, parent, false) as TextView, 5))
            }
            R.layout.list_item_order_survey_custom_answer -> {
                // Passes the adapter itself, so the comment row reports clicks and focus back
                // through this adapter.
                SurveyCommentViewHolder(this, InputFieldBinding.bind(inflater.inflate(R.layout.list_item_order_survey_custom_answer, parent, false)))
            }
            R.layout.list_item_order_survey_alert -> {
                BlankItemHolder(inflater.inflate(R.layout.list_item_order_survey_alert, parent, false) as TextView)
            }
            else -> {
                OrderProductViewHolder(OrderSurveyBinding.inflate(inflater, parent))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bindItem(currentList[position])
    }
}
