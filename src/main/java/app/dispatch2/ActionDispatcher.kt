/*
 * Packs an int argument, a value and a kind into a zero-argument function whose invoke casts the
 * value to the type that kind expects and does one action. Kinds 0, 1, 4 and all other numbers
 * forward to static helpers. Kind 2 sets the camera flash or torch, and kind 3 removes an image
 * through a refund fragment's view model.
 */
package app.dispatch2

import android.app.Activity
import androidx.camera.core.ImageCapture
import app.camera.recording.ConfigHolder
import app.checkout.mapping.CheckoutStateReducer
import app.ui3.updateValueWith
import com.braze.enums.inappmessage.Orientation
import com.braze.support.BrazeImageUtils
import com.braze.support.JsonUtils
import com.braze.ui.support.ViewUtils
import com.rallemex.rallemex.order.CancellationRefundFragment
import com.rallemex.library.camera.model.CameraType
import androidx.camera.core.Camera
import dispatch.CameraPreviewHolder
import java.net.URL
import org.json.JSONArray

class ActionDispatcher(
    val arg: Int,
    val value: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * A value that does not match its kind's cast throws ClassCastException here.
     */
    override fun invoke(): Any? = when(kind) {
        0 -> ViewUtils.b(arg, value as Activity)
        1 -> ViewUtils.a(arg, value as Orientation)
        2 -> {
            val holder = (value as CameraPreviewHolder)
            // In picture mode arg is the ImageCapture flash mode; in other modes arg 1 turns the
            // torch on and any other value turns it off.
            when (ConfigHolder.currentConfig().type) {
                CameraType.Picture -> {
                    val imageCapture = (holder.useCases.currentValue() as ImageCapture)
                    imageCapture.flashMode = arg
                }

                else -> {
                    (holder.previewView.getTag(com.rallemex.rallemex.R.id.camera_tag) as Camera).cameraControl.enableTorch(arg == 1)
                }
            }
            // Kinds 2 and 3 return Unit so every branch still yields Any?.
            Unit
        }

        3 -> {
            val fragment = (value as CancellationRefundFragment)
            fragment.viewModel.removeImage(arg)
            Unit
        }
        4 -> BrazeImageUtils.d(arg, value as URL)
        else -> JsonUtils.c(arg, value as JSONArray)
    }

    /**
     * Takes value before arg and builds the same instance as the primary constructor.
     */
    constructor(value: Any?, arg: Int, kind: Int) : this(arg, value, kind)
}
