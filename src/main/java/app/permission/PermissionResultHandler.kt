package app.permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.rallemex.library.camera.permission.CameraXPermissionFragment

class PermissionResultHandler(
    @JvmField val fragment: CameraXPermissionFragment,
    @JvmField val mode: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(value: Any?) {
        // Mode 0 expects a Map of permission to granted flag; any other mode rechecks the context.
        when (mode) {
            0 -> {
                // Result of a multiple-permission request: proceed only if every permission was granted
                @Suppress("UNCHECKED_CAST")
                val map = value as Map<String, Boolean>
                // An empty map satisfies all(), so it is checked for separately.
                if (map.isNotEmpty() && map.all { it.value }) {
                    fragment.onPermissionsGranted()
                }
            }
            else -> {
                // Returning from settings: proceed only if every permission is now granted
                for (permission in fragment.requiredPermissions) {
                    if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                        return
                    }
                }
                fragment.onPermissionsGranted()
            }
        }
    }
}
