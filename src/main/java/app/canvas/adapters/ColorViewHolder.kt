/*
 * Draws one colour swatch: it tints the image with the item's colour and outlines it with a
 * thicker green stroke when selected and a thin grey stroke otherwise. Clicks go through a
 * ClickDispatcher that holds the adapter and this holder.
 */
package app.canvas.adapters

import android.content.res.ColorStateList
import app.basket.ClickDispatcher
import app.binding.NetworkImageBinding
import app.ui2.BindingViewHolder
import app.ui3.ifElse
import com.rallemex.rallemex.R

internal class ColorViewHolder(
    private val adapter: ColorAdapter,
    val binding: NetworkImageBinding
) :
    BindingViewHolder(binding) {
    override fun bindItem(data: Any) =
        bindColor(data as ColorAdapter.Item)

    fun bindColor(data: ColorAdapter.Item) {
        with(binding.image) {

            setOnClickListener(ClickDispatcher(26, adapter, this@ColorViewHolder))

            imageTintList = ColorStateList.valueOf(data.color)

            // Selection drives both the stroke width and the stroke colour, so a row rebound after
            // a flag change redraws both.
            val dimen = ifElse(data.selected, R.dimen.grid_1, R.dimen.csStrokeWidth)
            val strokeWidth = context.resources.getDimension(dimen)

            val colorId = ifElse(data.selected, R.color.green_0, R.color.grey_pos_30)
            val strokeColor = ColorStateList.valueOf(context.getColor(colorId))

            setStroke(strokeWidth, strokeColor)
        }
    }
}
