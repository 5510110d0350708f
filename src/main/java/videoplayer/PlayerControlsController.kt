/*
 * Shows and hides the volume seek bar with 300 ms alpha fades, recording progress in a state field
 * that the click and key handlers also read and set. showControls fades the bar in and then arms a
 * three-second auto-hide on the main-thread handler; scheduleHide replaces any earlier timer, so
 * at most one hide is pending, and release cancels it. syncVolume copies the device volume
 * fraction into the bar and the volume icon.
 */
package videoplayer

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import app.ui3.getVolumeFraction
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.videoplayer.FullScreenVideoPlayerFragment
import state.PlayerControlState

class PlayerControlsController(
    val fragment: FullScreenVideoPlayerFragment
) {

    /**
     * Main-looper handler, so the hide runnable runs on the UI thread where the views are changed.
     */
    val handler = Handler(Looper.getMainLooper())
    var hideRunnable: Runnable? = null

    var state: PlayerControlState =
        ControlsHidden

    // Restarts the timer that fades the volume controls out after three seconds.
    fun scheduleHide() {

        hideRunnable?.let {
            handler.removeCallbacks(it)
        }

        val runnable = Runnable {

            state = ControlsHiding

            animateAlpha(1f, 0f) {
                fragment.binding.seekBar.visibility =
                    View.INVISIBLE
                state = ControlsHidden
            }

        }

        hideRunnable = runnable

        handler.postDelayed(
            runnable,
            3000L
        )
    }

    /** Drops a pending hide, so nothing touches the view once it is gone. */
    fun release() {
        hideRunnable?.let { handler.removeCallbacks(it) }
        hideRunnable = null
    }

    fun showControls() {

        // If the bar is already visible there is no fade-in; only the hide timer is restarted.
        if (fragment.binding
                .seekBar
                .visibility != View.VISIBLE
        ) {

            state =
                ControlsShowing

            fragment.binding
                .seekBar
                .visibility =
                View.VISIBLE

            animateAlpha(0f, 1f) {
                scheduleHide()
            }

        } else {

            scheduleHide()
        }
    }

    fun syncVolume() {

        val context = fragment.requireContext()

        val volume = context.getVolumeFraction()

        // The fraction maps to a 0 to 100 progress; for example 0.476 gives 47, since toInt
        // truncates rather than rounds.
        fragment.binding
            .seekBar
            .progress =
            (100f * volume)
                .toInt()

        // Only an exact zero fraction shows the off icon.
        val icon =
            if (volume == 0f)
                R.drawable.vc_volume_off
            else
                R.drawable.vc_volume_on

        fragment.binding
            .volumeToggle
            .setImageResource(icon)
    }

    fun animateAlpha(
        from: Float,
        to: Float,
        end: () -> Unit
    ) {

        ObjectAnimator.ofFloat(
            fragment.binding
                .seekBar,
            "alpha",
            from,
            to
        ).apply {

            duration = 300

            addListener(
                VideoAnimationListener(
                    fragment,
                    end
                )
            )

            start()
        }
    }
}
