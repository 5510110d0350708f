/*
 * Draws a filled circular bullet in a text span's leading margin, indented by level.
 * getLeadingMargin reserves the room, and drawLeadingMargin paints the bullet once per span. It
 * borrows the layout's Paint and restores the style afterwards, and the color too when it was
 * changed. Hardware-accelerated canvases draw a cached circle path; other canvases draw the circle
 * directly.
 */
package app.alerter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import kotlin.LazyThreadSafetyMode

class BulletMarginSpan(
    val level: Int,
    val bulletColor: Int
) : LeadingMarginSpan {
    /**
     * Created without synchronization on first use; it is filled with a circle only once, and
     * later draws reuse it.
     */
    val circlePath: Path by lazy(LazyThreadSafetyMode.NONE) { Path() }

    /**
     * With black, the paint's own color is left untouched, so the bullet takes the paint's current
     * color.
     */
    val customColor: Boolean = bulletColor != Color.BLACK

    /**
     * Example: level 3 gives 3 * 2 + 5 * 2 = 16 pixels.
     */
    override fun getLeadingMargin(first: Boolean): Int = (level * 2 + BULLET_RADIUS * 2).toInt()

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        with(text as Spanned) {
            if (text.getSpanStart(this@BulletMarginSpan) != start) {
                // Only the first line of the span gets a bullet.
                return@with
            }

            // Save the pre-existing paint style
            val previousStyle = p.style

            // Save the pre-existing paint color value
            val previousColor = if (customColor) {
                p.color
            } else {
                0
            }

            // Set the bullet paint settings
            if (customColor) {
                p.color = bulletColor
            }
            p.style = Paint.Style.FILL

            // When hardware accelerated, draw the bullet through the cached path
            if (c.isHardwareAccelerated) {
                if (circlePath.isEmpty) {
                    circlePath.addCircle(0f, 0f, BULLET_RADIUS_HARDWARE, Path.Direction.CW)
                }
                val state = c.save()
                try {
                    // The center x is dir * 5 + level + x: for dir 1, x 0 and level 3 that is 8.
                    // The center y is the line's midpoint, 20 for top 0 and bottom 40.
                    c.translate(
                        dir * BULLET_RADIUS + (level + x),
                        (bottom + top) / 2f
                    )
                    c.drawPath(circlePath, p)
                } finally {
                    c.restoreToCount(state)
                }
            } else {
                // The software path uses radius 5 (6 - 1) at the same center.
                c.drawCircle(
                    dir * BULLET_RADIUS + (level + x),
                    (bottom + top) / 2f,
                    BULLET_RADIUS_HARDWARE - 1,
                    p
                )
            }

            // Restore the pre-existing paint color value
            if (customColor) {
                p.color = previousColor
            }

            // Restore the pre-existing paint style
            p.style = previousStyle
        }
    }

    companion object {
        private const val BULLET_RADIUS = 5.0f
        private const val BULLET_RADIUS_HARDWARE = 6.0f
    }
}
