/*
 * Binds one OrderCustomizeProduct to a preview row that shows either an image or text. bindProduct
 * picks the mode from imageUrl. updatePreviewVisibility then shows the matching view and rewrites
 * the horizontal bias of the label and colon.
 */
package app.format

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import app.ui2.BindingViewHolder
import app.ui3.ifElse
import coil.load
import com.rallemex.rallemex.R
import com.rallemex.rallemex.databinding.TorviTraPreviewItemBinding
import com.rallemex.rallemex.network.model.order.OrderCustomizeProduct

class PreviewViewHolder(val binding: TorviTraPreviewItemBinding) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        bindProduct(item as OrderCustomizeProduct)
    }

    fun bindProduct(data: OrderCustomizeProduct) {
        with(binding) {
            // A null or empty imageUrl falls back to the text preview. The label is set in
            // both branches.
            if (data.imageUrl?.isNotEmpty() == true) {
                // Holders are reused, so the branch that is not chosen keeps its old image or
                // text; it stays out of sight only because updatePreviewVisibility hides it.
                previewImage.load(data.imageUrl)
                previewLabel.text = data.label
                updatePreviewVisibility(true)
            } else {
                previewContent.text = data.text
                previewLabel.text = data.label
                updatePreviewVisibility(false)
            }
        }
    }

    fun updatePreviewVisibility(isImagePreview: Boolean) {
        binding.previewImage.isVisible = isImagePreview
        binding.previewContent.isVisible = !isImagePreview

        // Cloning the live layout keeps every other constraint. A bias of 0.5 centres a view
        // between its constraints, and 0 moves it to the start side.
        val newConstraintSet = ConstraintSet().apply {
            clone(binding.previewRoot)

            setHorizontalBias(R.id.preview_label, isImagePreview.ifElse(0.5f, 0f))
            setHorizontalBias(R.id.preview_colon, isImagePreview.ifElse(0.5f, 0f))
        }

        newConstraintSet.applyTo(binding.previewRoot)
    }
}
