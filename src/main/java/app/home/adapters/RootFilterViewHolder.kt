/*
 * Draws a quick filter checkbox as a chip: it loads an icon, sets the stroke and background from
 * the selected flag, and sets the title. A click runs ActionThunk kind 0, which flips the flag on
 * the adapter's list item, refreshes the row and reports the change. The next bind then redraws
 * the chip from the new flag.
 */
package app.home.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.binding.TextPairBinding2
import app.colors.parseColor
import app.imaging.IconTarget
import app.ui2.BindingViewHolder
import app.ui3.BoolUtils
import app.ui3.dpToPx
import extensions.setThrottledClickListener
import coil.imageLoader
import coil.request.ImageRequest
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.RootFilter

class RootFilterViewHolder(
    val adapter: QuickFilterAdapter,
    val binding: TextPairBinding2
) :
    BindingViewHolder(binding) {
    override fun bindItem(item: Any) {
        item as RootFilter.CheckBoxFilter
        val imageLoader = context.imageLoader
        // The icon is requested at 16dp converted to pixels for both width and height.
        val iconSize = 16.dpToPx()
        val request = ImageRequest.Builder(context)
            .data(item.sampleImage)
            .placeholder(ColorDrawable(context.getColor(R.color.image_placeholder)))
            .size(iconSize, iconSize)
            .target(IconTarget(20, this))
            .build()
        // The icon loads asynchronously and shows the placeholder color until it arrives.
        imageLoader.enqueue(request)
        // A selected chip uses the item's own border color; an unselected one uses grey_pos_20.
        binding.primaryText.setStrokeColor(ColorStateList.valueOf(
            BoolUtils.ifElse(
                item.selected,
                item.borderColor.parseColor(),
                context.getColor(R.color.grey_pos_20)
            )
        ))
        // A selected chip is tinted with the item's background color; an unselected one is
        // transparent.
        binding.primaryText.backgroundTintList = ColorStateList.valueOf(
            BoolUtils.ifElse(
                item.selected,
                item.backgroundColor.parseColor(),
                Color.TRANSPARENT
            )
        )
        binding.primaryText.isActivated = item.selected
        // The listener is rebuilt on every bind, so it always captures the filter currently shown.
        binding.primaryText.setThrottledClickListener(onClick = ActionThunk(item, adapter, this, 0)::invoke)
        binding.primaryText.text = item.title
    }
}
