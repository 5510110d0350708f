/*
 * A horizontal menu row that inflates its own layout into itself and shows an icon, a title, an
 * optional forward arrow and a count label. Content comes either from XML attributes read once in
 * init or from setContent at run time, and setContent always shows the arrow and hides the count.
 */
package com.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import com.rallemex.rallemex.R
import app.binding.DockMenuItemBinding
import app.ui3.dpToPx
import androidx.core.content.ContextCompat
import app.navigation.directions.StyleableAttrs

class DockMenuItem(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    val viewBinding: DockMenuItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.dock_menu_item, this)
        viewBinding = DockMenuItemBinding.bind(this)
        orientation = HORIZONTAL
        val horizontalPadding = 20.dpToPx()
        // The same 20 dp value pads all four sides, not only the horizontal ones.
        setPadding(horizontalPadding, horizontalPadding, horizontalPadding, horizontalPadding)

        attrs?.let {
            val a = context.obtainStyledAttributes(it, StyleableAttrs.DOCK_MENU_ITEM, 0, 0)
            val title = a.getString(2) ?: ""
            // -1 marks a missing icon attribute, and the icon view is then left untouched.
            val res = a.getResourceId(1, -1)
            val forward = a.getBoolean(0, false)
            a.recycle()
            if (res != -1) viewBinding.icon.setImageDrawable(ContextCompat.getDrawable(context, res))
            viewBinding.title.text = title
            viewBinding.arrow.isVisible = forward
        }
    }

    fun setContent(@DrawableRes iconRes: Int, title: String?) {
        viewBinding.title.text = title
        if (iconRes != -1) viewBinding.icon.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
        viewBinding.arrow.isVisible = true
        // A count of zero hides the label, so each setContent call leaves the badge hidden.
        setBadgeCount(0)
    }

    private fun setBadgeCount(value: Int) {
        viewBinding.countLabel.text = value.toString()
        viewBinding.countLabel.isVisible = value > 0
    }

    val iconView get() = viewBinding.icon

}
