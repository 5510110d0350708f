/*
 * Fills one message row from an OrderMessage and wires its click targets; bindItem and the
 * adapter's direct bindData call lead to the same rendering. Each bind first hides the question,
 * rejection, buttons and show-messages sections, so they stay hidden whatever an earlier item
 * showed, then shows the branch section only for a non-empty branch name and the badge only for an
 * unread message.
 */
package ordermessages

import android.view.View
import app.binding.MessageItemBinding
import app.filter.list.ClickListener
import app.model6.OrderMessage
import app.ui2.BindingViewHolder
import app.ui3.toColorStateList

class OrderItemViewHolder(
    private val adapter: OrderItemAdapter,
    val binding: MessageItemBinding,
): BindingViewHolder(binding) {

    override fun bindItem(`object`: Any) {
        bindData(`object` as OrderMessage)
    }

    fun bindData(data: OrderMessage) {
        binding.apply {
            questionAnswerView.visibility = View.GONE
            rejectedMessage.visibility = View.GONE
            buttonsLayout.visibility = View.GONE
            showMessagesButton.visibility = View.GONE
            branchParent.visibility = if (data.getBranchModel().name.isNotEmpty()) View.VISIBLE else View.GONE
            nameText.text = data.getProductModel().name
            branchName.text = data.getBranchModel().name
            date.text = data.getLastMessageText()
            readBadge.visibility = if (!data.isReadFlag()) View.VISIBLE else View.GONE
            img.loadImage(data.getProductModel().imageUrl)
            statusText.apply {
                // The answer status picks the text colour, background tint and label through
                // AnswerStatusStyle, so all three follow the same status.
                setTextColor(viewContext.getColor(AnswerStatusStyle.textColor(data.getAnswerStatus())))
                backgroundTintList = toColorStateList(viewContext.getColor(AnswerStatusStyle.backgroundColor(data.getAnswerStatus())))
                text = getString2(AnswerStatusStyle.label(data.getAnswerStatus()))
            }
            // Listeners are replaced on every bind and capture this item's data, so a recycled
            // row's clicks follow the latest item; codes 0 to 3 select the destination in
            // OrderMessageClickListener, and goOnButton uses ClickListener with code 7 instead.
            orderDetailBtn.setOnClickListener(
                OrderMessageClickListener(this@OrderItemViewHolder,data,0)
            )
            img.setOnClickListener(
                OrderMessageClickListener(this@OrderItemViewHolder,data,1)
            )
            nameText.setOnClickListener(
                OrderMessageClickListener(this@OrderItemViewHolder,data,2)
            )
            branchName.setOnClickListener(
                OrderMessageClickListener(this@OrderItemViewHolder,data,3)
            )
            goOnButton.setOnClickListener(
                ClickListener(data,adapter,this@OrderItemViewHolder,7)
            )
        }
    }
}
