/*
 * Image view that can paint a small ringed dot over its top-right corner. Colors, ring size and an
 * inset mode are read once from XML in init. showBadge then switches drawing on and off through
 * invalidate, and onDraw paints a disk in the ring color with an 8-pixel dot in the badge color on
 * top.
 */
package com.seltavel.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ui.attrs.extra.ExtraStyleableAttrs

class BadgeImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0) {
    private var badgeColor: Int = DEFAULT_BADGE_COLOR
    private var strokeColor: Int = DEFAULT_STROKE_COLOR

    /**
     * Outer circle radius in pixels. The initializer bypasses the setter, so the default is
     * exactly 12.
     */
    private var badgeStrokeWidth: Float = 12f
        set(value) {
            // Adds the 8-pixel inner dot radius, so the attribute sets only the ring's width. For
            // example, 4 becomes a radius of 12; 0 stays 0 and hides the ring.
            field = if (value != 0f) value + 8 else value
        }

    private var fixBadgeStrokeOverflow: Boolean = false
        set(value) {
            field = value
            // Pads by the attribute value as given, which is the radius minus the 8 added by the
            // setter. This only works because init assigns badgeStrokeWidth before this flag.
            if (value) setPadding(
                (badgeStrokeWidth - 8).coerceAtLeast(0f).toInt(),
                (badgeStrokeWidth - 8).coerceAtLeast(0f).toInt(),
                (badgeStrokeWidth - 8).coerceAtLeast(0f).toInt(),
                (badgeStrokeWidth - 8).coerceAtLeast(0f).toInt()
            )
        }

    var showBadge: Boolean = false
        set(value) {
            field = value
            // Requests a redraw so the badge appears or disappears right away.
            invalidate()
        }

    private val fill: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { isDither = true }
    }

    private val stroke: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { isDither = true }
    }

    init {
        attrs?.let { set ->
            context.theme.obtainStyledAttributes(
                set,
                ExtraStyleableAttrs.tileAttrs,
                0,
                0
            ).apply {
                badgeColor = getColor(0, DEFAULT_BADGE_COLOR)
                strokeColor = getColor(1, DEFAULT_STROKE_COLOR)
                badgeStrokeWidth = getFloat(2, 0f)
                // Must stay after badgeStrokeWidth, because this setter reads it to compute the
                // padding.
                fixBadgeStrokeOverflow = getBoolean(3, false)

                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showBadge) {
            val cx: Float
            val cy: Float
            if (!fixBadgeStrokeOverflow) {
                // With the default pivot at the view's centre, this works out to about 10 px from
                // the right edge and 10 px from the top.
                cx = pivotX + width / 2 - 10
                cy = pivotY - height / 2 + 10
            } else {
                // Inset grows with the radius: a radius of 12 puts the centre 15 px from the top
                // and right edges, so the whole ring stays inside.
                cx = pivotX + width / 2 - badgeStrokeWidth * 5 / 4
                cy = pivotY - height / 2 + badgeStrokeWidth * 5 / 4
            }
            fill.color = badgeColor
            stroke.color = strokeColor
            // Paints default to FILL, so this draws a solid disk. The 8-pixel dot drawn next
            // leaves it visible only as a ring.
            canvas.drawCircle(cx, cy, badgeStrokeWidth, stroke)
            canvas.drawCircle(cx, cy, 8f, fill)
        } else {
            // reset() also clears the anti-alias and dither flags, so the next lines set them
            // again before the paints are reused.
            fill.reset()
            fill.flags = fill.flags or Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            stroke.reset()
            stroke.flags = stroke.flags or Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
        }
    }

    companion object {
        private val DEFAULT_BADGE_COLOR: Int = Color.parseColor("#0fa440")
        private val DEFAULT_STROKE_COLOR: Int = Color.parseColor("white")
    }
}
