package app.camera

import androidx.dynamicanimation.animation.DynamicAnimation

/**
 * Ends the focus ring's show animation: once the ring has faded in, it fades out again on the
 * gesture handler's spring, so each tap leaves no ring behind.
 */
class FocusRingEndListener(private val focusTarget: CameraGestureHandler) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        if (!canceled) focusTarget.createSpring(DynamicAnimation.ALPHA, 0f).start()
    }
}
