/*
 * Draws a dimmed overlay outside a crop rectangle, with optional evenly spaced grid lines and a
 * border on top, and lets touches pass through. setCropRect copies the rectangle, refreshes the
 * corner and center points, drops the cached grid and schedules a redraw. onDraw then rebuilds the
 * grid lazily from the current rectangle.
 */
package com.cs.crop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import unnamed.centerPoint
import unnamed.fillCorners

class CSOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private var gridRows = 0
    private var gridColumns = 0
    /**
     * Cached line endpoints; null means they must be recomputed from cropRect.
     */
    private var gridPoints: FloatArray? = null
    private var showGrid = false
    private var overlayColor: Int = Color.TRANSPARENT
    private val cropRect = RectF()
    private var cornerPoints = FloatArray(8)
    private var centerPoint = FloatArray(2)
    private var drawBorder: Boolean = true
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setWillNotDraw(false)
        borderPaint.style = Paint.Style.STROKE
    }

    /**
     * Uses four floats per line, rows first and then columns, spaced at k/(n+1) of the rectangle.
     * For example, 2 rows on a rectangle with top 0 and height 300 give lines at y 100 and y 200.
     */
    private fun computeGridLines(): FloatArray {
        val lines = FloatArray((gridRows + gridColumns) * 4)
        var index = 0

        for (row in 0 until gridRows) {
            val y = cropRect.top + cropRect.height() * ((row + 1f) / (gridRows + 1))
            lines[index++] = cropRect.left
            lines[index++] = y
            lines[index++] = cropRect.right
            lines[index++] = y
        }

        for (column in 0 until gridColumns) {
            val x = cropRect.left + cropRect.width() * ((column + 1f) / (gridColumns + 1))
            lines[index++] = x
            lines[index++] = cropRect.top
            lines[index++] = x
            lines[index++] = cropRect.bottom
        }

        return lines
    }

    private fun clipOutside(canvas: Canvas, rect: RectF) {
        // clipOutRect exists from API 26, and older versions use the DIFFERENCE op instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutRect(rect)
        } else {
            canvas.clipRect(rect, Region.Op.DIFFERENCE)
        }
    }

    /**
     * save and restore keep the outside clip from hiding the guides drawn afterwards.
     */
    private fun drawDimmedOutside(canvas: Canvas) {
        canvas.save()
        clipOutside(canvas, cropRect)
        canvas.drawColor(overlayColor)
        canvas.restore()
    }

    private fun drawOverlayGuides(canvas: Canvas) {
        if (showGrid) {
            // An empty rectangle leaves the cache null, so the grid is tried again on the next
            // draw.
            if (gridPoints == null && !cropRect.isEmpty) {
                gridPoints = computeGridLines()
            }
            gridPoints?.let { canvas.drawLines(it, gridPaint) }
        }

        if (drawBorder) {
            canvas.drawRect(cropRect, borderPaint)
        }
    }

    private fun updateMappedPoints() {
        cropRect.fillCorners(cornerPoints)
        cropRect.centerPoint(centerPoint)
        gridPoints = null
    }

    override fun onDraw(canvas: Canvas) {
        drawDimmedOutside(canvas)
        drawOverlayGuides(canvas)
    }

    /**
     * Returning false lets touches reach the views beneath the overlay.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    /**
     * Sets the crop rectangle and redraws the overlay when it changed.
     */
    fun setCropRect(rect: RectF) {
        // Skipping an equal rectangle avoids clearing the grid cache and redrawing; postInvalidate
        // may be called off the UI thread.
        if (cropRect == rect) {
            return
        }
        cropRect.set(rect)
        updateMappedPoints()
        postInvalidate()
    }
}
