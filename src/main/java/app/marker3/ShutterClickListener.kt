/*
 * Accepts at most one shutter click every 1.5 seconds and forwards each accepted click to the
 * button's own listener. In video mode, it also animates the button and flips its pressed state.
 */
package app.marker3

import android.animation.ValueAnimator
import android.view.View
import com.rallemex.library.camera.component.ShutterButton
import com.rallemex.library.camera.model.CameraType

class ShutterClickListener(private val button: ShutterButton) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // Rejected clicks do not update lastClickTime, so the window always counts from the last
        // accepted click.
        if (System.currentTimeMillis() - lastClickTime < 1500) return

        with(button) {
            clickListener?.onClick(v)
            if (cameraType == CameraType.Video) {
                offsetAnimator?.let {
                    // A running animation is reversed; otherwise it plays from 1 to 0 when already
                    // pressed and from 0 to 1 when not, and pressed is flipped either way.
                    if (it.isRunning) {
                        it.reverse()
                    } else {
                        if (pressed) {
                            it.setFloatValues(1f, 0f)
                        } else {
                            it.setFloatValues(0f, 1f)
                        }
                        it.start()
                    }
                }
                pressed = !pressed
            }
        }

        lastClickTime = System.currentTimeMillis()
    }
}
