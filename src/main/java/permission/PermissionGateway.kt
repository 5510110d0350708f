package permission

import android.Manifest
import androidx.fragment.app.Fragment
import com.base.helper.permission.PermissionManager
import java.lang.ref.WeakReference

/**
 * Makes a fragment's [PermissionManager] and asks it for the camera permission. Create it while
 * the fragment is being constructed, so that its launcher registers when the fragment is created.
 */
object PermissionGateway {

    @JvmStatic
    fun create(fragment: Fragment): PermissionManager = PermissionManager(WeakReference(fragment))

    @JvmStatic
    fun helperFor(fragment: Fragment): PermissionManager = create(fragment)

    /** Runs [onGranted] once the camera permission is settled, as PermissionManager calls back. */
    @JvmStatic
    fun requestPermission(manager: PermissionManager, onGranted: () -> Any?) {
        manager.requestPermissions(arrayOf(Manifest.permission.CAMERA)) { onGranted() }
    }

    @JvmStatic
    fun requestCameraPermission(manager: PermissionManager, onGranted: () -> Unit) {
        manager.requestPermissions(arrayOf(Manifest.permission.CAMERA), onGranted)
    }
}
