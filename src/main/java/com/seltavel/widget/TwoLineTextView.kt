/*
 * Shows an optional icon beside a title and a subtitle, inflated from a layout and set up from XML
 * attributes. The title, subtitle and icon properties read and write the inflated child views
 * directly, and each one hides its view when empty. The child views are found lazily, after the
 * constructor has inflated the layout.
 */
package com.seltavel.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import ui.attrs.extra.ExtraStyleableAttrs
import com.rallemex.rallemex.R

class TwoLineTextView : LinearLayoutCompat {

    /**
     * Inflates the layout before touching any property, because the lazy view lookups need the
     * children to exist already.
     */
    constructor(context: Context,
                attrs: AttributeSet?) : super(context, attrs, DEFAULT_OPTIONS) {
        orientation = HORIZONTAL
        inflate(context, R.layout.two_line_text_view, this)
        // indexes below refer to entries of ExtraStyleableAttrs.gridAttrs
        with(context.obtainStyledAttributes(attrs,
                ExtraStyleableAttrs.gridAttrs,
                0,
                0)) {
            title = getText(5)
            subtitle = getText(2)
            icon = getDrawable(0)

            val titleFontRes = getResourceId(6, 0)
            // The resource id 0 means the attribute was not set, so the default appearance from
            // the layout is kept. The color checks below work the same way, which means a color of
            // 0 (fully transparent) is treated as not set.
            if (titleFontRes != 0) firstLineTv.setTextAppearance(titleFontRes)

            val subtitleFontRes = getResourceId(3, 0)
            if (subtitleFontRes != 0) secondLineTv.setTextAppearance(subtitleFontRes)

            val titleTextColor = getColor(7, 0)
            if (titleTextColor != 0) firstLineTv.setTextColor(titleTextColor)

            val subtitleTextColor = getColor(4, 0)
            if (subtitleTextColor != 0) secondLineTv.setTextColor(subtitleTextColor)

            val iconTint = getColorStateList(1)
            // The tint is applied after icon has been set above, so it tints the drawable from
            // XML. With no icon, no tint is applied.
            iconTint?.let { icon?.setTintList(it) }

            // Gives the TypedArray back once all the values have been read.
            recycle()
        }

        // Placeholders are shown only in the layout editor's preview.
        if (isInEditMode) {
            if (title.isNullOrEmpty()) title = "Title"
            if (subtitle.isNullOrEmpty()) subtitle = "Subtitle"
            if (icon == null) icon = this.context.getDrawable(R.drawable.avd_loader)
        }
    }

    var title: CharSequence?
        get() = firstLineTv.text
        set(value) {
            // An empty or null title hides the line completely, so it takes up no space.
            firstLineTv.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            firstLineTv.text = value
        }

    var subtitle: CharSequence?
        get() = secondLineTv.text
        set(value) {
            secondLineTv.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            secondLineTv.text = value
        }

    var icon: Drawable?
        get() = iconImageView.drawable
        set(value) {
            // A null drawable hides the image view, so the text moves into the space the icon
            // used.
            iconImageView.visibility = when (value) {
                null -> View.GONE
                else -> View.VISIBLE
            }
            iconImageView.setImageDrawable(value)
        }

    /**
     * Each view is looked up once, on first use, and then cached.
     */
    private val firstLineTv: TextView by lazy { findViewById<TextView>(R.id.first_line_tv) }
    private val secondLineTv: TextView by lazy { findViewById<TextView>(R.id.second_line_tv) }
    private val iconImageView: ImageView by lazy { findViewById<ImageView>(R.id.icon_image_view) }

    companion object {

        /**
         * A value of 0 is passed as defStyleAttr, so no default style attribute is applied.
         */
        const val DEFAULT_OPTIONS: Int = 0
    }
}
