package com.rallemex.library.crop.view

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * Gestures of the crop view: a drag moves the image, a pinch zooms it around the pinch's focus
 * point (within the item's scale range).
 */
internal class CSCropViewGestureListener(private val view: CSCropView) :
    GestureDetector.SimpleOnGestureListener(), ScaleGestureDetector.OnScaleGestureListener {

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        view.currentItem.translate(view, -distanceX, -distanceY)
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        view.currentItem.scale(view, detector.scaleFactor, detector.focusX, detector.focusY)
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = true

    override fun onScaleEnd(detector: ScaleGestureDetector) {}
}
