/*
 * Binds a category card from a ProductSectionElementViewModel and picks the look from its category
 * type. Text and rich content shrink the image to 24 dp, show a fixed drawable and set a styled
 * spannable. Empty content restores the sizes captured at construction and shows the item's name
 * and image. Every bind then installs a ClickHandler with action 0, which passes the item to the
 * adapter's callback.
 */
package app.home.adapters

import android.util.TypedValue
import app.binding.CardImageBinding2
import app.model6.Content
import app.model6.ProductSectionElementViewModel
import app.ui2.BaseViewHolder
import app.ui3.dpToPx
import com.rallemex.rallemex.R

class CategoryHolder(
    val adapter: CategoryImageAdapter,
    val binding: CardImageBinding2
) : BaseViewHolder(binding.cardView, 0) {

    // The layout's own image width, title size, colour and top padding, which empty content
    // puts back on a card that text or rich content changed before.
    private val imageWidth = binding.imageView.layoutParams.width
    private val titleSize = binding.textView.textSize
    private val titleColors = binding.textView.textColors
    private val titlePaddingTop = binding.textView.paddingTop

    override fun bindItem(item: Any) {
        // Any other item type makes this cast throw ClassCastException.
        item as ProductSectionElementViewModel
        when (val content = item.categoryType) {
            is Content.TextContent -> {
                with(binding.imageView) {
                    // A card whose image has no layout params fails here with this exception
                    // instead of binding.
                    val params = layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                    params.width = 24.dpToPx()
                    layoutParams = params
                }
                binding.imageView.setImageDrawable(R.drawable.vc_all_categories)
                with(binding.textView) {
                    // The text appearance replaces the size and colour, which is why the empty
                    // branch puts back the values saved at construction.
                    setTextAppearance(R.style.CS_TextAppearance_Regular_11)
                    setPadding(paddingLeft, 4.dpToPx(), paddingRight, paddingBottom)
                    text = content.spannable
                }
            }

            Content.EmptyContent -> {
                // Restoring width, size, colour and padding is needed because a recycled card may
                // last have been bound to text or rich content.
                binding.imageView.layoutParams = binding.imageView.layoutParams.apply { width = imageWidth }
                with(binding.textView) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
                    setTextColor(titleColors)
                    setPadding(paddingLeft, titlePaddingTop, paddingRight, paddingBottom)
                }
                binding.textView.text = item.name
                binding.imageView.loadImage(item.image)
            }

            is Content.RichContent -> {
                with(binding.imageView) {
                    setImageDrawable(R.drawable.vc_all_categories)
                    val params =
                        layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                    params.width = 24.dpToPx()
                    layoutParams = params
                    setImageDrawable(R.drawable.vc_all_categories)
                }
                with(binding.textView) {
                    setPadding(paddingLeft, 4.dpToPx(), paddingRight, paddingBottom)
                    setTextAppearance(R.style.CS_TextAppearance_Regular_11)
                    text = content.spannable
                }
            }

            // An item without a category type leaves the row as it is.
            null -> Unit
        }
        // The listener is set on every bind, so it always carries the item currently shown rather
        // than the one a recycled card held before.
        binding.cardView.setOnClickListener(
            ClickHandler(
                0,
                adapter,
                item
            )
        )
    }
}
