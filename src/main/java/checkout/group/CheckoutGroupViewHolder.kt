/*
 * Shows one checkout group row as a count badge and an image, using the owning adapter's aspect
 * ratio.
 */
package checkout.group

import androidx.core.view.isVisible
import app.ui.binding.MultiKindBinding
import app.ui2.BindingViewHolder
import app.ui3.ifElse
import coil.load
import com.rallemex.corev2.widget.CSTextView
import com.rallemex.corev2.widget.NetworkImageView

class CheckoutGroupViewHolder(
    private val adapter: CheckoutGroupAdapter,
    private val binding: MultiKindBinding
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        bindData(item as Pair<Int, String>)
    }

    /**
     * A count of 1 or less hides the badge, and a count above 9 shows "+9": 12 shows "+9", while 5
     * is visible and shows "5". The image takes adapter.aspectRatio before coil loads pair.second.
     */
    fun bindData(pair: Pair<Int, String>) = with(binding) {
        (first as CSTextView).isVisible = pair.first > 1
        (first as CSTextView).text = ifElse(pair.first > 9, "+9", pair.first.toString())

        (second as NetworkImageView).aspectRatio = adapter.aspectRatio
        (second as NetworkImageView).load(pair.second)
    }

}
