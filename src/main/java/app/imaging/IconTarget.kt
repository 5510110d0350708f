package app.imaging

import android.graphics.drawable.Drawable
import app.home.adapters.RootFilterViewHolder
import coil.target.Target

/**
 * Coil target that puts the loaded icon (or the placeholder while loading) at the start of a row's
 * text; [kind] picks the row type: 20 is the quick filter chip of [RootFilterViewHolder].
 */
class IconTarget(val kind: Int, val holder: Any) : Target {
    override fun onStart(placeholder: Drawable?) = setIcon(placeholder)

    override fun onError(error: Drawable?) = setIcon(error)

    override fun onSuccess(result: Drawable) = setIcon(result)

    private fun setIcon(drawable: Drawable?) {
        when (kind) {
            else -> (holder as RootFilterViewHolder).binding.primaryText
                .setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        }
    }
}
