/*
 * On every animation frame, copies the animator's current Int value into the target view's layout
 * height and requests a new layout, so the view resizes as the animation runs.
 */
package app.gallery.decoration

import android.animation.ValueAnimator
import android.view.View

class HeightAnimatorListener(
    val targetView: View,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val params = targetView.layoutParams
        // Both branches do the same thing, so mode does not change the result. The animator must
        // produce Int values, or the cast throws.
        when(mode) {
            0 -> { params.height = animation.animatedValue as Int }
            else -> { params.height = animation.animatedValue as Int }
        }
        // Changing height in place does nothing visible until this layout pass.
        targetView.requestLayout()
    }
}
