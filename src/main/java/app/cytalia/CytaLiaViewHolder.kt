package app.cytalia

import app.binding.ListItemVariantBinding
import app.ui2.BindingViewHolder
import com.base.views.QuestionAnswerView

/**
 * Binds a question row and routes product focus back to the adapter's focusProduct.
 */
class CytaLiaViewHolder(val adapter: CytaLiaAdapter, val binding: ListItemVariantBinding) :
    BindingViewHolder(binding) {
    override fun bindItem(item: Any) {
        // Throws ClassCastException for any item that is not an CytaLiaAdapterModel.
        val item = item as CytaLiaAdapterModel
        (binding.root as QuestionAnswerView).bindQuestion(item.model, adapter::focusProduct)
    }

}
