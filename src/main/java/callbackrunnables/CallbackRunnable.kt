package callbackrunnables

import android.view.View
import videocontrols.ControlsAnimator

/**
 * A task run when an animation ends. [kind] 29: the player controls of [second] (a
 * ControlsAnimator) have faded out and are taken off the screen.
 */
class CallbackRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        (second as ControlsAnimator).controls.visibility = View.GONE
    }
}
