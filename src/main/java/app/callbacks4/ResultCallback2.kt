/*
 * Handles activity results for two owners, chosen by kind: an in-app update flow and a push
 * permission request. The update branch ignores successful results and otherwise shows the update
 * dialog again when the update is required. The permission branch classifies the first requested
 * permission, may show a dialog, and then calls notifyResult.
 */
package app.callbacks4

import actions.DialogBuilderAction
import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui3.isNull
import com.base.helper.AppUpdateHelper
import com.base.helper.permission.PermissionResult
import com.base.helper.permission.PushPermissionManager
import dialogs.show
import app.menu2.K

class ResultCallback2(
    val target: androidx.lifecycle.H,
    val kind: Int,
) : ActivityResultCallback<Any> {

    override fun onActivityResult(value: Any) {
        when (kind) {
            // App update result
            0 -> {
                val helper = target as AppUpdateHelper
                val result = value as ActivityResult
                // A RESULT_OK ends handling here; any other result code, such as a cancel, goes on
                // to the steps below.
                if (result.resultCode == RESULT_OK) return
                helper.appUpdateManager.b(helper.installListener)
                if (helper.isUpdateRequired()) {
                    helper.updateInfo?.let { helper.showUpdateDialog(it) }
                }
            }
            // Runtime permission result
            else -> {
                val manager = target as PushPermissionManager
                val fragmentRef = manager.fragmentRef
                val isGranted = value as Boolean
                val permissions = manager.permissions
                try {
                    // first() throws on an empty list. The catch below only prints the trace, so
                    // notifyResult is then skipped.
                    val permissionObj = permissions.first()
                    if (isGranted) {
                        permissionObj.setType(PermissionResult.Type.GRANTED)
                    } else {
                        val permissionName = permissionObj.getPermissionName()
                        // A null from fragmentRef.get() becomes a NullPointerException held in
                        // lookup. That exception is reported in place of the generic
                        // IllegalStateException, and the method returns without calling
                        // notifyResult.
                        val lookup = runCatching { fragmentRef.get()!! }
                        val fragment = lookup.getOrNull()
                        if (isNull(fragment)) {
                            lp.D.a().c(
                                lookup.exceptionOrNull()
                                    ?: IllegalStateException("safeCatching unknown error " + K::class.simpleName)
                            )
                            return
                        }

                        // When the system would show a rationale, the type is left as it was and
                        // the permission is not marked. Otherwise a permission that was asked
                        // before becomes DENIED, and one never asked becomes DENIED_APP.
                        if (!fragment!!.shouldShowRequestPermissionRationale(permissionName)) {
                            if (permissionObj.hasAskedForPermissions()) {
                                permissionObj.setType(PermissionResult.Type.DENIED)
                            } else {
                                permissionObj.setType(PermissionResult.Type.DENIED_APP)
                            }
                            permissionObj.markAsDontAsk()
                        }
                    }

                    if (permissions.any { it.getType() == PermissionResult.Type.DENIED_APP }) {
                        fragmentRef.get()?.let { frag ->
                            frag.show(block = DialogBuilderAction(23, manager, frag))
                        }
                    }

                    manager.notifyResult()

                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }
}
