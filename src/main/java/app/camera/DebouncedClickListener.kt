/*
 * Handles three camera-screen click actions, chosen by type. A click is ignored if it comes within
 * 300 ms of the last accepted one, and that timestamp lives in a Ref.LongRef that callers may
 * share. Type 0 closes the capture handler and goes back, type 1 calls the fragment's
 * second-button handler, and any other type starts a capture.
 */
package app.camera

import android.view.View
import app.camera.state.CaptureState
import com.rallemex.library.camera.CameraXFragment
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
    val lastClickTime: Ref.LongRef,
    val fragment: CameraXFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // Example: with the last click accepted at 1000 ms, a click at 1250 ms is dropped and
            // one at 1301 ms runs; the timestamp is updated only after the action has run.
            0 -> if (System.currentTimeMillis() - lastClickTime.element > 300) {
                // The capture handler is closed before back navigation is dispatched.
                fragment.captureHandler.close()
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                lastClickTime.element = System.currentTimeMillis()
            }

            1 -> if (System.currentTimeMillis() - lastClickTime.element > 300) {
                fragment.onSecondButtonClicked()
                lastClickTime.element = System.currentTimeMillis()
            }

            else -> if (System.currentTimeMillis() - lastClickTime.element > 300) {
                fragment.captureHandler.invoke()
                // The state becomes CAPTURING only after the capture handler has been invoked.
                fragment.captureState.update(CaptureState.CAPTURING)
                lastClickTime.element = System.currentTimeMillis()
            }
        }
    }
}
