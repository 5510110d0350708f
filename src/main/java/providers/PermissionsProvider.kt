package providers

import android.Manifest
import app.camera.recording.ConfigHolder
import com.rallemex.library.camera.permission.CameraXPermissionFragment

/**
 * The permissions the camera page asks for: the camera, and for a video the microphone too.
 */
class PermissionsProvider(private val fragment: CameraXPermissionFragment) : () -> Array<String> {
    override fun invoke(): Array<String> =
        if (ConfigHolder.currentConfig().isVideo()) {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        } else {
            arrayOf(Manifest.permission.CAMERA)
        }
}
