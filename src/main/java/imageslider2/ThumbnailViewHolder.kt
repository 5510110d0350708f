/*
 * Draws one thumbnail and marks it with a primary-colored card stroke when its position matches
 * the adapter's selectedPosition. Root clicks go to a ClickHandler that is given the adapter and
 * this holder.
 */
package imageslider2

import app.binding.CardImageBinding
import app.home.adapters.ClickHandler
import app.ui2.BaseViewHolder
import coil.load
import com.rallemex.rallemex.R

class ThumbnailViewHolder(
        val adapter: ThumbnailAdapter,
        val binding: CardImageBinding
) : BaseViewHolder(binding.root, 0) {

    /**
     * Resolved lazily, once per holder, from the card's resources, so the lookup happens on first
     * bind and not at construction.
     */
    private val strokeWidth by lazy { binding.card.resources.getDimensionPixelSize(R.dimen.px18) }
    private val strokeColor by lazy { binding.card.resources.getColor(R.color.colorPrimary, null) }

    init {
        binding.root.setOnClickListener(ClickHandler(6, adapter, this))
    }

    override fun bindItem(item: Any) {
        bindImage(item as String)
    }

    fun bindImage(url: String) = with(binding) {
        // For example, with selectedPosition 2 only the row at position 2 gets the stroke; every
        // other row gets width 0.
        val isSelected = absoluteAdapterPosition == adapter.selectedPosition
        image.load(url)
        card.strokeWidth = if (isSelected) strokeWidth else 0
        // The color is set on every bind; a width of 0 is what hides the stroke.
        card.strokeColor = strokeColor
    }
}
