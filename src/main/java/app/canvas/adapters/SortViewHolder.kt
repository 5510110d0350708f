/*
 * Renders one layer row for CanvasSortAdapter's mode 0. Text sprites show their own text in bold,
 * a ScaledBitmapSprite shows a photo hint and the DoubleScaledBitmapSprite shows a background
 * label, both in regular weight. Bitmap sprites also load a thumbnail from their name. The
 * background row hides the clickable second view and gets a different icon on the third view,
 * which is also the row's touch target. primary and secondary actions clear and set the row's
 * selected state.
 */
package app.canvas.adapters

import android.view.View
import app.basket.ClickDispatcher
import app.sprite.DoubleScaledBitmapSprite
import app.sprite.ScaledBitmapSprite
import app.sprite.Sprite
import app.sprite.TextSprite
import model.TextTransform
import android.widget.ImageView
import android.widget.TextView
import com.rallemex.corev2.widget.NetworkImageView
import app.touch.ActionCallback
import app.ui.binding.ProductListItemBinding
import app.ui2.BaseViewHolder
import app.ui3.ifElse
import com.rallemex.rallemex.R

internal class SortViewHolder(
                              private val adapter: CanvasSortAdapter,
                              val binding: ProductListItemBinding
                              ) :
    BaseViewHolder(binding.root), ActionCallback {
    /**
     * The touch listener is attached once per holder because it refers to the holder, not to the
     * bound sprite, so it stays valid across rebinds.
     */
    init {
        with(binding.third) {
            setOnTouchListener(ItemTouchStartListener(adapter, this@SortViewHolder))
        }
    }

    override fun bindItem(data: Any) =
        bindSprite(data as Sprite)

    override fun onPrimaryAction() {
        binding.root.isSelected = false
    }

    override fun onSecondaryAction() {
        binding.root.isSelected = true
    }

    fun bindSprite(data: Sprite) {
        with(binding) {
            second.setOnClickListener(ClickDispatcher(28, adapter, this@SortViewHolder))

            // Only the two bitmap sprite types have a name to load. Any other sprite returns null,
            // and its thumbnail view is hidden.
            fun getAlias(): String? {
                return if (data is ScaledBitmapSprite) {
                    data.name
                } else if (data is DoubleScaledBitmapSprite) {
                    data.name
                } else null
            }
            val getAlias = getAlias()
            fourth.setVisibility(if (getAlias != null) View.VISIBLE else View.GONE)
            // The cast requires the fourth view to be a NetworkImageView, which matches the img
            // view passed in by CanvasSortAdapter.
            if (getAlias != null) (fourth as NetworkImageView).loadImage(getAlias)

            val isText = data is TextSprite
            (first as TextView).setTextAppearance(ifElse(
                    isText,
                    R.style.CS_TextAppearance_Bold_14,
                    R.style.CS_TextAppearance_Regular_14
            ))
            (first as TextView).text = when(data) {
                is ScaledBitmapSprite-> root.context.getString(R.string.customize_photo_hint)
                is DoubleScaledBitmapSprite -> root.context.getString(R.string.background)
                is TextSprite -> (data.transform as TextTransform).text
                else -> ""
            }
            // The same flag hides the second view and swaps the third view's icon, so both always
            // agree for a given row.
            val isBackground = data is DoubleScaledBitmapSprite
            second.visibility = if(!isBackground) View.VISIBLE else View.GONE
            (third as ImageView).setImageResource(ifElse(
                isBackground,
                R.drawable.vc_pin_outlined,
                R.drawable.vc_union
            ))
        }
    }
}
