/*
 * Shows one Suggest as a card with an image and a name. The image is hidden when its path is
 * empty, and tapping the card hands the Suggest to the CategoryListAdapter's callback.
 */
package app.home.adapters

import android.view.View
import app.binding.CardImageBinding2
import app.alerter.LegalPermissionUtils
import app.model6.Suggest
import app.ui2.BaseViewHolder
import dimension.dp

class CategoryItemHolder(
    private val adapter: CategoryListAdapter,
    private val binding: CardImageBinding2
) : BaseViewHolder(binding.cardView, 0) {

    override fun bindItem(item: Any) = bind(item as Suggest)
    /**
     * Screen width minus 136.dp caps the name's width. It is computed once per holder, on first
     * bind.
     */
    private val maxWidth by lazy { itemView.resources.displayMetrics.widthPixels - 136.dp }

    fun bind(data: Suggest) {
        val image = binding.imageView
        val name = binding.textView
        image.visibility = if (data.imagePathValue.isEmpty()) View.GONE else View.VISIBLE
        with(LegalPermissionUtils) { binding.imageView.applySuggestImage(data) }
        name.text = data.nameValue
        name.maxWidth = maxWidth
        binding.cardView.setOnClickListener { adapter.callback(data) }
    }
}
