/*
 * List adapter of ProductMessage rows, diffed by a shared ItemDiffCallback, with each row drawn by
 * a QuestionViewHolder. listener takes ProductMessagesBase events.
 */
package product.messages

import androidx.recyclerview.widget.DiffUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.basket.ItemDiffCallback
import app.binding.MessageItemBinding
import app.model6.ProductMessage
import app.ui2.StateRestoringListAdapter

class QuestionAdapter(val listener: (ProductMessagesBase) -> Unit) : StateRestoringListAdapter<ProductMessage>(diffCallback) {

    companion object {
        /**
         * The callback is built untyped and cast once here, so every adapter shares this single
         * instance.
         */
        @Suppress("UNCHECKED_CAST")
        val diffCallback = ItemDiffCallback(23) as DiffUtil.ItemCallback<ProductMessage>
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QuestionViewHolder(this, MessageItemBinding.inflate(inflater, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuestionViewHolder).bindQuestion(getItem(position))
    }
}
