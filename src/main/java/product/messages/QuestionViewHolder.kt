/*
 * Binds one product question row: product and branch header, a show/hide conversation toggle,
 * action click listeners, an optional rejected-question notice with links, the question/answer
 * view and a colored answer-status label. Expansion state lives on the ProductMessage (isExpanded,
 * isAnswerExpanded, isQuestionExpanded). A rebind therefore redraws the row from the model, not
 * from leftover view state.
 */
package product.messages

import android.text.SpannableString
import android.view.View
import androidx.core.view.isVisible
import app.binding.MessageItemBinding
import app.home.adapters.ClickHandler
import androidx.navigation.Navigation
import links.navigateToLink
import app.model6.AnswerQuestionModel
import app.model6.ProductMessage
import app.model6.SellerQuestionModel
import app.ui2.BindingViewHolder
import app.ui3.ResourceUtils
import app.util3.CommonUtils
import com.rallemex.rallemex.R
import ordermessages.AnswerStatusStyle
import com.rallemex.rallemex.ui.messages.product.ProductMessageClickListener

class QuestionViewHolder(
        val adapter: QuestionAdapter,
        val binding: MessageItemBinding
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        bindQuestion(item as ProductMessage)
    }

    fun bindQuestion(item: ProductMessage) = with(binding) {
        // These two sections are hidden on every bind of a question row.
        dateRoot.isVisible = false
        orderButtons.isVisible = false

        // INVISIBLE rather than GONE, so the branch row keeps its space when the name is empty.
        branchParent.visibility = if (item.branch.name.isEmpty()) View.INVISIBLE else View.VISIBLE
        nameText.text = item.product.name
        branchName.text = item.branch.name
        img.loadUri(item.product.imageUrl)

        // Listeners are created again on each bind and capture this item, so a recycled holder
        // reports the row it now shows.
        branchName.setOnClickListener(ProductMessageClickListener(adapter, item, 0))
        showMessagesButton.setOnClickListener(ClickHandler(7, adapter, this@QuestionViewHolder))

        // The button label and arrow follow item.isExpanded, the same flag that shows or hides the
        // conversation views below.
        if (!item.isExpanded) {
            showMessagesButton.text = viewContext.getString(R.string.ask_to_seller_show_conversation)
            showMessagesButton.icon = viewContext.getDrawable(R.drawable.vc_arrow_down)
        } else {
            showMessagesButton.text = viewContext.getString(R.string.ask_to_seller_hide_conversation)
            showMessagesButton.icon = viewContext.getDrawable(R.drawable.vc_arrow_up)
        }

        // The last argument tells the targets apart: detail button 0, image 1, name 2.
        orderDetailBtn2.setOnClickListener(ActionClickListener(adapter, item, 0))
        img.setOnClickListener(ActionClickListener(adapter, item, 1))
        nameText.setOnClickListener(ActionClickListener(adapter, item, 2))
        askAnotherButton.setOnClickListener(ProductMessageClickListener(adapter, item, 1))

        // When there is no notice, nothing here runs and rejectedMessage keeps older text; the
        // visibility line at the end hides it in that case.
        item.questionRejectedInfoMessage?.let {
            val rejectedMessageSpannable = SpannableString.valueOf(it.text)
            CommonUtils.applyStyleSpans(rejectedMessageSpannable, it.clickableAndUnderlinedText, it.clickableAndUnderlinedText, it.clickableAndUnderlinedText)
            rejectedMessage.text = rejectedMessageSpannable
            // Link taps navigate through the nav controller found from the rejectedMessage view
            // itself.
            CommonUtils.setLinkMovementHandler(rejectedMessage) { link -> Navigation.findNavController(rejectedMessage).navigateToLink(link) }
        }

        // Only the category, question, answer, dates and the two expansion flags come from the
        // item; the remaining arguments are fixed blanks, 0 or false.
        val sellerQuestionModel = SellerQuestionModel(
                "",
                "",
                item.questionCategoryName,
                AnswerQuestionModel(null, item.question),
                AnswerQuestionModel(null, item.answer),
                item.questionDate,
                item.answerDateText,
                0,
                "",
                false,
                item.isAnswerExpanded,
                item.isQuestionExpanded
        )
        questionAnswerView.bindQuestion(sellerQuestionModel, null)

        // text color, background tint and label resources for the answer status
        val answerStatus = item.getAnswerStatus()
        // AnswerStatusStyle maps the status to resource ids, which are resolved through
        // viewContext here.
        statusText.setTextColor(viewContext.getColor(AnswerStatusStyle.textColor(answerStatus)))
        statusText.backgroundTintList = ResourceUtils.toColorStateList(viewContext.getColor(AnswerStatusStyle.backgroundColor(answerStatus)))
        statusText.text = viewContext.getString(AnswerStatusStyle.label(answerStatus))

        // Visibility is applied last, and every bind ends with these views following isExpanded;
        // rejectedMessage also needs a notice to be present.
        questionAnswerView.isVisible = item.isExpanded
        rejectedMessage.isVisible = item.questionRejectedInfoMessage != null && item.isExpanded
        buttonsLayout.isVisible = item.isExpanded
    }

}
