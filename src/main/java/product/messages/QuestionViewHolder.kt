package product.messages

import android.text.SpannableString
import android.view.View
import androidx.core.view.isVisible
import app.binding.MessageItemBinding
import app.home.adapters.ClickHandler
import app.listeners.HeaderListener
import app.model6.AnswerQuestionModel
import app.model6.ProductMessage
import app.model6.SellerQuestionModel
import app.ui2.BindingViewHolder
import app.ui3.ResourceUtils
import app.util3.CommonUtils
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.messages.product.ProductMessageClickListener

class QuestionViewHolder(
        val adapter: QuestionAdapter,
        val binding: MessageItemBinding
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        bindQuestion(item as ProductMessage)
    }

    fun bindQuestion(item: ProductMessage) = with(binding) {
        // These sections are hidden on every bind, whatever the message holds.
        dateRootLayout.isVisible = false
        orderButtonsLayout.isVisible = false

        // INVISIBLE rather than GONE keeps the branch row's space, so rows with and without a
        // branch keep the same height.
        branchParentLayout.visibility = if (item.branchInfo.name.isEmpty()) View.INVISIBLE else View.VISIBLE
        nameText.text = item.productInfo.productName
        branchNameText.text = item.branchInfo.name
        imageView.setImageUrl(item.productInfo.imageUrl)

        // Tag 0 here and 1 on askAnotherButton tell the two ProductMessageClickListener actions
        // apart.
        branchNameText.setOnClickListener(ProductMessageClickListener(adapter, item, 0))
        showMessagesButton.setOnClickListener(ClickHandler(7, adapter, this@QuestionViewHolder))

        // The button label and arrow follow item.expanded, the same flag that shows or hides the
        // conversation views below.
        if (!item.expanded) {
            showMessagesButton.text = getString(R.string.ask_to_seller_show_conversation)
            showMessagesButton.icon = getContext().getDrawable(R.drawable.vc_arrow_down)
        } else {
            showMessagesButton.text = getString(R.string.ask_to_seller_hide_conversation)
            showMessagesButton.icon = getContext().getDrawable(R.drawable.vc_arrow_up)
        }

        // Tags 0, 1 and 2 tell the detail button, image and name apart in ActionClickListener;
        // keep them matched to its handling.
        orderDetailButton2.setOnClickListener(ActionClickListener(adapter, item, 0))
        imageView.setOnClickListener(ActionClickListener(adapter, item, 1))
        nameText.setOnClickListener(ActionClickListener(adapter, item, 2))
        askAnotherButton.setOnClickListener(ProductMessageClickListener(adapter, item, 1))

        // When there is no rejection info the old text stays, but the view is hidden further down.
        item.questionRejectedInfo?.let {
            val rejectedMessageSpannable = SpannableString.valueOf(it.textValue)
            // The same clickable text is passed for all three styled ranges, so it gets every
            // style.
            CommonUtils.applyStyleSpans(rejectedMessageSpannable, it.clickableAndUnderlinedTextValue, it.clickableAndUnderlinedTextValue, it.clickableAndUnderlinedTextValue, 17)
            rejectedMessageText.text = rejectedMessageSpannable
            CommonUtils.setLinkMovementHandler(rejectedMessageText, HeaderListener(24, this@QuestionViewHolder))
        }

        // Adapts the message to SellerQuestionModel for the shared question and answer view;
        // fields with no counterpart get empty strings, null, 0 or false.
        val sellerQuestionModel = SellerQuestionModel(
                "",
                "",
                item.questionCategory,
                AnswerQuestionModel(null, item.questionText),
                AnswerQuestionModel(null, item.answerText),
                item.questionDateText,
                item.answerDate,
                0,
                "",
                false,
                item.answerExpanded,
                item.questionExpanded
        )
        questionAnswerView.bindQuestion(sellerQuestionModel, null)

        // text color, background tint and label resources for the answer status
        val answerStatus = item.answerStatus
        statusText.setTextColor(getColor(android.support.v4.media.session.B.x(answerStatus)))
        statusText.backgroundTintList = ResourceUtils.toColorStateList(getColor(android.support.v4.media.session.B.v(answerStatus)))
        statusText.text = getString(android.support.v4.media.session.B.z(answerStatus))

        // Visibility is set after all content is bound; the rejection text needs both rejection
        // info and an expanded row.
        questionAnswerView.isVisible = item.expanded
        rejectedMessageText.isVisible = item.questionRejectedInfo != null && item.expanded
        buttonsLayout.isVisible = item.expanded
    }

}
