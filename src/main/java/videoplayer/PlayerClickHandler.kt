/*
 * Dispatches player screen clicks by an action code fixed at construction. Action 0 calls into B
 * with the fragment. Action 1 toggles the volume controls, showing hidden ones or fading visible
 * ones out. Any other code treats its argument as the screen binding, calls f on the player view
 * and cancels any pending auto-hide.
 */
package videoplayer

import android.view.View
import app.binding.PlayerScreenBinding
import com.rallemex.rallemex.ui.videoplayer.FullScreenVideoPlayerFragment
import cp.B

class PlayerClickHandler(
    private val fragment: FullScreenVideoPlayerFragment,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (action) {

            0 -> {
                // The cast throws ClassCastException if the argument is not a View.
                arg as View
                B.i(fragment).i()
            }

            1 -> {
                arg as View
                val controller = fragment.playerController
                // Cancels the pending auto-hide so it cannot fire in the middle of this toggle.
                controller.hideRunnable?.let {
                    controller.handler.removeCallbacks(it)
                }

                // Hidden controls are shown; visible ones are faded out.
                when (controller.state) {

                    is ControlsHidden,
                    is ControlsHiding -> {
                        controller.showControls()
                    }

                    is ControlsShown,
                    is ControlsShowing -> {

                        controller.state = ControlsHiding

                        val playerFragment = controller.fragment

                        controller.animateAlpha(1f, 0f) {
                            playerFragment.binding.seekBar.visibility =
                                View.INVISIBLE
                            // The state becomes hidden only once the fade has finished.
                            controller.state = ControlsHidden
                        }
                    }
                }
            }

            else -> {
                arg as PlayerScreenBinding
                arg.playerLayout.playerView.f()
                val controller = fragment.playerController
                controller.hideRunnable?.let {
                    controller.handler.removeCallbacks(it)
                }
            }
        }
    }
}
