package app.drawables

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.TextView
import androidx.annotation.DrawableRes

/** Puts the tooltip icon [iconRes] at the text's end; a tap on the icon runs [onIconClick]. */
@SuppressLint("ClickableViewAccessibility")
fun TextView.setToolTipDrawable(@DrawableRes iconRes: Int, onIconClick: () -> Unit) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconRes, 0)
    setOnTouchListener { view, event ->
        val icon = compoundDrawablesRelative[2]
        val onIcon = icon != null && event.x >= view.width - view.paddingEnd - icon.bounds.width()
        if (onIcon && event.action == MotionEvent.ACTION_UP) {
            onIconClick()
            true
        } else {
            false
        }
    }
}
