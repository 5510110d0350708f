/*
 * Turns taps on the camera preview into focus requests and shows an animated focus ring. A single
 * tap builds a FocusMeteringAction at the touch point, sends it to focusCallback and then runs
 * focusRing on the handler's focus view. A double tap calls doubleTapCallback. focusRing centres
 * the view on the tap, makes it transparent at 1.5 times its scale, and uses springs to bring
 * alpha and scale back to 1.
 */
package com.rallemex.library.camera

import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPoint
import androidx.dynamicanimation.animation.DynamicAnimation
import app.camera.CameraGestureHandler
import app.camera.FocusRingEndListener
import app.marker3.RingDrawable

class TapGestureListener(
    private val focusTarget: CameraGestureHandler,
    private val focusCallback: (FocusMeteringAction) -> Unit,
    private val doubleTapCallback: () -> Unit,
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * GestureDetector only reports the later single-tap and double-tap events if onDown returns
     * true.
     */
    override fun onDown(e: MotionEvent): Boolean = true
    override fun onDoubleTap(e: MotionEvent): Boolean = doubleTapCallback().let { true }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val mPointFactory = focusTarget.previewView.meteringPointFactory

        // This point covers 1/6 of the preview and sets the main focus area. The builder's default
        // mode uses it for focus, exposure and white balance.
        val mPoint: MeteringPoint = mPointFactory.createPoint(
            e.x,
            e.y,
            1f / 6f
        )

        val mPointMetring = mPointFactory.createPoint(
            e.x,
            e.y,
            1f / 4f
        )
        // The larger point, covering 1/4 of the preview, is added for auto-exposure only.
        val actionBuilder = FocusMeteringAction.Builder(mPoint).also { it.addPoint(mPointMetring, FocusMeteringAction.FLAG_AE) }
        val action = actionBuilder.build()
        focusCallback.invoke(action)

        val x = e.x
        val y = e.y
        val ringView = focusTarget.focusView
        ringView.focusRing(focusTarget, x, y)
        return true
    }
}

internal fun View.focusRing(
    focusTarget: CameraGestureHandler,
    eventX: Float,
    eventY: Float
) {
    val context = this.context

    val ringDrawable = RingDrawable().apply {
        val ringStrokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3f,
            context.resources.displayMetrics
        )
        if (paint.strokeWidth != ringStrokeWidth) {
            paint.setStrokeWidth(ringStrokeWidth)
        }
    }

    val test = FocusRingEndListener(focusTarget)

    val ringsSpringAlpha = focusTarget.createSpring(DynamicAnimation.ALPHA, 1f)
        .apply {
            addEndListener(test)
        }
    val ringsSpringScaleX = focusTarget.createSpring(DynamicAnimation.SCALE_X, 1f)
    val ringsSpringScaleY = focusTarget.createSpring(DynamicAnimation.SCALE_Y, 1f)

    background = ringDrawable
    visibility = View.VISIBLE

    // Subtracting half the view's size centres the ring on the touch point. For example, a 100 px
    // view and a tap at (300, 500) give a translation of (250, 450).
    translationX = eventX - (width.toFloat() / 2f)
    translationY = eventY - (height.toFloat() / 2f)

    alpha = 0f
    scaleX = 1.5f
    scaleY = 1.5f

    ringsSpringAlpha.start()
    ringsSpringScaleX.start()
    ringsSpringScaleY.start()
}
