/*
 * Binds one template thumbnail: it loads the small image and outlines it with a thicker green
 * stroke when selected and a thin grey stroke otherwise. Clicks on the layout go through a
 * ClickDispatcher holding the adapter and this holder.
 */
package app.canvas.adapters

import android.content.res.ColorStateList
import app.basket.ClickDispatcher
import app.binding.FrameImageBinding
import app.model6.Templates
import app.ui2.BindingViewHolder
import app.ui3.ifElse
import com.rallemex.rallemex.R

    internal class TemplateViewHolder(
        private val adapter: TemplateAdapter,
        val binding: FrameImageBinding
    ) :
        BindingViewHolder(binding) {

        override fun bindItem(data: Any) =
            bindTemplate(data as Templates)

        fun bindTemplate(data: Templates) =
            with(binding) {
                layout.setOnClickListener(ClickDispatcher(29, adapter, this@TemplateViewHolder))

                image.loadImage(data.small)

                // Selection drives both the stroke width and the stroke colour, so rebinding after
                // selectTemplate redraws the outline.
                val dimen = ifElse(data.isSelected, R.dimen.grid_1, R.dimen.csStrokeWidth)
                val strokeWidth = root.context.resources.getDimension(dimen)

                val colorId = ifElse(data.isSelected, R.color.green_0, R.color.grey_pos_30)
                val strokeColor = ColorStateList.valueOf(root.context.getColor(colorId))

                image.setStroke(strokeWidth, strokeColor)
            }
    }
