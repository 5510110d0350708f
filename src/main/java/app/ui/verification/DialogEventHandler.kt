/*
 * Acts as a single-argument callback whose job is chosen by mode. Mode 0 hides the fragment's view
 * and navigates to order verification, mode 1 binds a CameraLauncher to the fragment's activity
 * result registry, and any other mode adds a StatusBarStyler observer to the given LifecycleOwner.
 */
package app.ui.verification

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.rallemex.rallemex.ui.order.security.OrderVerification
import com.rallemex.library.camera.CameraResultCallback
import compat.ResultContract
import app.camera.CameraLauncher
import app.camera.StatusBarStyler
import app.navigation.directions.ActionGlobalOrderVerification
import navigation.NavigationHelper

class DialogEventHandler(
    private val fragment: Fragment,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val verification = value as OrderVerification
                // The view is made transparent before navigating so it no longer shows while the
                // next destination opens.
                fragment.requireView().alpha = 0.0f
                val action = ActionGlobalOrderVerification(verification)
                NavigationHelper.getCurrentEntry(fragment).navigate(action)
            }
            1 -> {
                // Receiver of whenResume: binds the camera controller to this fragment's activity
                val launcher = value as CameraLauncher
                launcher.context = fragment.requireContext()
                val activity = fragment.requireActivity()
                // requireContext and requireActivity throw if the fragment is detached, and this
                // registration uses the fixed key "CameraController".
                launcher.resultLauncher = activity.activityResultRegistry
                    .register("CameraController", ResultContract(3), CameraResultCallback(fragment, launcher))
            }
            else -> (value as LifecycleOwner).lifecycle.addObserver(StatusBarStyler(fragment))
        }
    }
}
