package videocontrols

import android.view.View
import androidx.fragment.app.Fragment

/** Fades the player [controls] of [fragment] in and out and keeps their [visibilityState]. */
class ControlsAnimator(val fragment: Fragment, val controls: View) {
    var visibilityState: ControlsVisibility = ControlsVisibility.VISIBLE

    /** Fades the controls from [from] to [to] alpha, then runs [endAction]. */
    fun animateAlpha(from: Float, to: Float, endAction: Runnable) {
        controls.alpha = from
        controls.animate().alpha(to).withEndAction(endAction).start()
    }
}
