/*
 * Draws a crop frame over other content: outside a crop rectangle the canvas is filled with color
 * value 0, and the rectangle itself gets a stroked outline. setCropRect is the only input; it
 * stores the rectangle, refreshes the cached corner and center points and schedules the redraw
 * that onDraw reads.
 */
package com.rallemex.library.crop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import geometry.RectUtils

internal class CSOverlayView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {

    private val mCropRect = RectF()
    /**
     * Four x,y pairs here and one x,y pair below, filled from mCropRect by RectUtils each time the
     * rectangle changes.
     */
    private val mCornerPoints = FloatArray(8)
    private val mCenterPoint = FloatArray(2)

    private val showOverlay: Boolean = true
    private val overlayPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        Paint(Paint.ANTI_ALIAS_FLAG)
        Paint(Paint.ANTI_ALIAS_FLAG)
        Paint(Paint.ANTI_ALIAS_FLAG)
        setWillNotDraw(false)
        overlayPaint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {

        canvas.apply {
            // The clip is saved and restored so that the outline drawn below is not clipped away
            // along with the rectangle's area.
            save()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                clipOutRect(mCropRect)
            } else {
                clipRect(mCropRect, Region.Op.DIFFERENCE)
            }

            drawColor(0)

            restore()

            if (showOverlay){
                drawRect(mCropRect,overlayPaint)
            }
        }
    }

    /**
     * Returns false, so touches pass to the views underneath.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    fun setCropRect(rect: RectF) {
        if (mCropRect == rect){
            return
        }
        mCropRect.set(rect)
        RectUtils.getCornersFromRect(mCropRect, mCornerPoints)
        RectUtils.getCenterFromRect(mCropRect, mCenterPoint)
        postInvalidate()
    }
}
