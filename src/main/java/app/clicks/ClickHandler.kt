package app.clicks

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.rallemex.library.camera.permission.CameraXPermissionFragment
import kotlin.jvm.internal.Ref

/**
 * The camera permission page's settings button: opens the app's details page in the system
 * settings, at most once a second (lastClickTime holds the time of the last accepted click).
 */
class ClickHandler(
    private val lastClickTime: Ref.LongRef,
    private val fragment: CameraXPermissionFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime.element < 1000L) {
            return
        }
        lastClickTime.element = now
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", fragment.requireContext().packageName, null)
        )
        fragment.settingsLauncher.launch(intent)
    }
}
