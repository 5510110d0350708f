/*
 * Draws a ticket-shaped outline behind exactly two children: a rounded rectangle with a
 * half-circle notch biting into each edge that the split between the children crosses, plus a
 * dashed line joining the two notches. The constructor sets up the three paints, and adding the
 * second child sets them up again. Both onLayout and initPaints mark the cached path as stale.
 * onDraw measures the first child's share of the layout, rebuilds the path and the dashed line's
 * ends only when stale, and then fills, clips and strokes.
 */
package com.base.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.rallemex.rallemex.R
import app.ui3.DimensionUtils

class CouponLayout(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet, 0) {
    /**
     * Ends of the dashed separator, computed together with the path and reused on later draws.
     */
    private var startX = 0f
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f
    private val fillPaint = Paint()
    private val strokePaint = Paint()
    private val dashPaint = Paint()
    private val path = Path()
    private val arcRect = RectF()
    private val scaledRect = RectF()
    /**
     * Radius of each notch in pixels; the dashed line also stops this far from the outline edge,
     * at the notches' inner tips.
     */
    private val notchRadius = DimensionUtils.dpToPx(8)
    private val notchDiameter = notchRadius * 2
    private var needsLayout: Boolean = true
    private val cornerRadius = DimensionUtils.dpToPx(4)
    /**
     * Total size divided by the first child's size along the orientation, recomputed on every draw
     * but only used while rebuilding the path.
     */
    private var scale: Float = 0f

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // A ViewGroup skips onDraw unless this flag is cleared, so without it no outline would
        // appear.
        setWillNotDraw(false)
        initPaints()
    }

    fun initPaints() {
        val strokeWidth = DimensionUtils.dpToPxFloat(2f)
        val fillColor = context.getColor(R.color.coupon_bg)
        fillPaint.alpha = 0
        fillPaint.isAntiAlias = true
        fillPaint.color = fillColor
        fillPaint.style = Paint.Style.FILL
        val strokeColor = context.getColor(R.color.coupon_stroke)
        strokePaint.alpha = 0
        strokePaint.isAntiAlias = true
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth
        strokePaint.style = Paint.Style.STROKE
        val dashInterval = DimensionUtils.dpToPx(4)
        val dashSpacing = DimensionUtils.dpToPx(3)
        val dashWidth = DimensionUtils.dpToPxFloat(1.2f)
        val dashColor = context.getColor(R.color.coupon_stroke)
        dashPaint.alpha = 0
        dashPaint.isAntiAlias = true
        dashPaint.color = dashColor
        dashPaint.strokeWidth = dashWidth
        // Dashes are 4dp long with 3dp gaps, starting at phase 0.
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(dashInterval.toFloat(), dashSpacing.toFloat()), 0f)
        // Forces onDraw to rebuild the path. After that the cached path and line ends are reused
        // until this runs again or the layout changes.
        needsLayout = true
    }

    override fun addView(child: View?, width: Int, height: Int) {
        // When two children are already present, adding through this overload throws before
        // anything is attached.
        if (childCount >= 2) throw Exception("Maximum Capacity is 2 Children")
        super.addView(child, width, height)
        // Reaching two children re-runs initPaints, which also marks the path for rebuilding.
        if (childCount == 2) initPaints()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Size or padding may have changed, so the next draw rebuilds the path.
        needsLayout = true
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn unless exactly two children exist, since the notch position comes from
        // the first child.
        if (childCount != 2) return
        val firstChild = getChildAt(0)
        scale = if (orientation == HORIZONTAL) {
            // Both branches reduce to total size over first child size: width 300 and first child
            // 100 give 100 / 33.33 = 3. A first child of size 0 gives Infinity, which makes the
            // offset -notchRadius.
            100 / ((firstChild.width * 100) / width.toFloat())
        } else {
            100 / ((firstChild.height * 100) / height.toFloat())
        }
        if (needsLayout) {
            val start = paddingLeft.toFloat()
            val end = (width - paddingRight).toFloat()
            val top = paddingTop.toFloat()
            val bottom = (height - paddingBottom).toFloat()
            // Offset of the notches from the start edge, scaled by the first child's share
            val segmentLength = if (orientation == VERTICAL) {
                ((top + bottom) / scale) - notchRadius
            } else {
                ((end + start) / scale) - notchRadius
            }

            // Built clockwise from the top-left corner. Each arcTo with forceMoveTo false first
            // draws a straight line from the current point to the arc's start, and these lines
            // join the segments.
            path.reset()
            if (orientation == VERTICAL) {
                val cornerSize = (cornerRadius * 2).toFloat()
                arcRect.set(start, top, start + cornerSize, top + cornerSize)
                path.arcTo(arcRect, 180f, 90f, false)
                path.lineTo(start + cornerRadius, top)
                path.lineTo(end - cornerRadius, top)

                arcRect.set(end - cornerSize, top, end, top + cornerSize)
                path.arcTo(arcRect, -90f, 90f, false)

                scaledRect.set(end - notchRadius, top + segmentLength, end + notchRadius, top + segmentLength + notchDiameter)
                // The arc starts at 270 and sweeps -180, passing through 180, the notch's leftmost
                // point, so it bends into the shape rather than outward.
                path.arcTo(scaledRect, 270f, -180f, false)

                arcRect.set(end - cornerSize, bottom - cornerSize, end, bottom)
                path.arcTo(arcRect, 0f, 90f, false)
                path.lineTo(end - cornerRadius, bottom)
                path.lineTo(start + cornerRadius, bottom)

                arcRect.set(start, bottom - (cornerRadius * 2), start + (cornerRadius * 2), bottom)
                path.arcTo(arcRect, 90f, 90f, false)

                scaledRect.set(start - notchRadius, top + segmentLength, start + notchRadius, top + segmentLength + notchDiameter)
                // The arc runs from 90 through 0 to -90, so this left-edge notch also bends
                // inward, toward the right.
                path.arcTo(scaledRect, 90f, -180f, false)
                path.close()
            } else {
                val cornerSize = (cornerRadius * 2).toFloat()
                arcRect.set(start, top, start + cornerSize, top + cornerSize)
                path.arcTo(arcRect, 180f, 90f, false)
                path.lineTo(start + cornerRadius, top)

                scaledRect.set(start + segmentLength, top - notchRadius, start + segmentLength + notchDiameter, top + notchRadius)
                // The arc runs from 180 through 90, the lowest point, to 0, so the top notch dips
                // down into the shape.
                path.arcTo(scaledRect, 180f, -180f, false)

                path.lineTo(end - cornerRadius, top)

                arcRect.set(end - cornerSize, top, end, top + cornerSize)
                path.arcTo(arcRect, -90f, 90f, false)

                arcRect.set(end - cornerSize, bottom - (cornerRadius * 2), end, bottom)
                path.arcTo(arcRect, 0f, 90f, false)
                path.lineTo(end - cornerRadius, bottom)

                scaledRect.set(start + segmentLength, bottom - notchRadius, start + segmentLength + notchDiameter, bottom + notchRadius)
                // The arc runs from 0 through -90, the highest point, to -180, so the bottom notch
                // rises into the shape.
                path.arcTo(scaledRect, 0f, -180f, false)

                arcRect.set(start, bottom - (cornerRadius * 2), start + (cornerRadius * 2), bottom)
                path.arcTo(arcRect, 90f, 90f, false)
                path.lineTo(start, bottom - cornerRadius)
                path.close()
            }

            // The dashed line runs across the view at the notch centre, between the inner tips of
            // the two notches.
            if (orientation == VERTICAL) {
                startX = start + notchRadius
                startY = top + segmentLength + notchRadius
                endX = end - notchRadius
                endY = startY
            } else {
                startX = start + notchRadius + segmentLength
                startY = top + notchRadius
                endX = startX
                endY = bottom - notchRadius
            }
            needsLayout = false
        }
        canvas.drawPath(path, fillPaint)
        // The stroke is drawn after clipping to the outline, so only its inner half shows: the 2dp
        // stroke appears about 1dp wide.
        canvas.clipPath(path)
        canvas.drawPath(path, strokePaint)
        canvas.drawLine(startX, startY, endX, endY, dashPaint)
    }
}
