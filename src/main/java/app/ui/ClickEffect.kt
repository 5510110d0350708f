package app.ui

import android.util.TypedValue
import android.view.View

/** Gives the view the theme's borderless ripple as its background, so a tap shows feedback. */
fun View.applyClickEffect() {
    val value = TypedValue()
    if (context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)) {
        setBackgroundResource(value.resourceId)
    }
}
