package permission

import android.Manifest
import androidx.activity.result.ActivityResultLauncher

/**
 * Asks [launcher] for the camera permission that recording a video card needs, then runs [action];
 * the screen that records asks again where the permission was refused.
 */
fun runWithPermission(launcher: ActivityResultLauncher<String>, action: () -> Unit) {
    launcher.launch(Manifest.permission.CAMERA)
    action()
}
