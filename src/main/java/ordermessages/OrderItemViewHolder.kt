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

    /**
     * Throws ClassCastException if the item is not an OrderMessage.
     */
    override fun bindItem(`object`: Any?) {
        bindData(`object` as OrderMessage)
    }

    fun bindData(data: OrderMessage) {
        binding.apply {
            // Optional sections are hidden on every bind, so a recycled holder never keeps them
            // from an earlier item.
            questionAnswerView.visibility = View.GONE
            rejectedMessageText.visibility = View.GONE
            buttonsLayout.visibility = View.GONE
            showMessagesButton.visibility = View.GONE
            // The branch row is shown only when the branch name is not empty.
            branchParentLayout.visibility = if (data.branchModel.name.isNotEmpty()) View.VISIBLE else View.GONE
            nameText.text = data.productModel.name
            branchNameText.text = data.branchModel.name
            dateText.text = data.lastMessageText
            readBadgeView.visibility = if (!data.isReadFlag()) View.VISIBLE else View.GONE
            imageView.loadUrl(data.productModel.imageUrl)
            statusText.apply {
                // Text color, background tint and label all come from answerStatus.
                setTextColor(getColor2(android.support.v4.media.session.B.x(data.answerStatus)))
                backgroundTintList = getColor2(android.support.v4.media.session.B.v(data.answerStatus)).toColorStateList()
                text = getString2(android.support.v4.media.session.B.z(data.answerStatus))
            }
            // These codes must match OrderMessageClickListener: 0 opens the order detail, 1 and 2
            // the product, 3 the branch.
            orderDetailButton.setOnClickListener(
                OrderMessageClickListener(this@OrderItemViewHolder,data,0)
            )
            imageView.setOnClickListener(
                OrderMessageClickListener(this@OrderItemViewHolder,data,1)
            )
            nameText.setOnClickListener(
                OrderMessageClickListener(this@OrderItemViewHolder,data,2)
            )
            branchNameText.setOnClickListener(
                OrderMessageClickListener(this@OrderItemViewHolder,data,3)
            )
            goOnButton.setOnClickListener(
                ClickListener(data,adapter,this@OrderItemViewHolder,7)
            )
        }
    }
}
