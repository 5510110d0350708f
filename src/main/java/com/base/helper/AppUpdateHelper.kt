/*
 * Drives in-app updates for one ContainerActivity through the Play Core AppUpdateManager.
 * onUpdateInfo sends the store's availability answer either to startUpdate or to showUpdateDialog.
 * startUpdate registers installListener and launches the store flow through resultLauncher, and
 * showInstallDialog offers completeUpdate. Whether an update is forced comes from the updateInfo
 * property, so callers must set it before the flow starts for immediate mode and the
 * close-on-cancel rules to apply. Both dialog methods share the single dialog field, and
 * onDestroy, observed on the activity's lifecycle, unregisters the listener and drops that dialog.
 */
package com.base.helper

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.ContainerActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import app.ui3.orFalse
import kotlinx.coroutines.launch
import p.DialogHelper
import app.model6.AppVersionModel
import androidx.appcompat.app.AlertDialog as I
import app.menu2.K

class AppUpdateHelper(val context: K) : DefaultLifecycleObserver {

    /**
     * The cast throws ClassCastException for any K that is not a ContainerActivity.
     */
    val activity = context as ContainerActivity
    val appUpdateManager: AppUpdateManager
    var updateInfo: AppVersionModel? = null
    var dialog: I? = null
    /**
     * Built with this helper in init; it is registered again on each startUpdate call and
     * unregistered only in onDestroy.
     */
    val installListener: InstallStateHandler
    private val resultLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Reads isForce() of the updateInfo property, with the null case left to orFalse().
     */
    val isUpdateRequired: Boolean
        get() = updateInfo?.isForce().orFalse()

    init {
        appUpdateManager = AppUpdateManagerFactory.create(context)
        // registerForActivityResult runs inside init, so the helper must be built before the
        // activity reaches STARTED, or the registration throws. A cancelled or failed store flow
        // closes the whole task only when the update is forced.
        resultLauncher = activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK && isUpdateRequired) {
                activity.finishAffinity()
            }
        }
        activity.lifecycle.addObserver(this)
        installListener = InstallStateHandler(this)
    }

    fun showUpdateDialog(updateInfo: AppVersionModel) {
        activity.lifecycleScope.launch {
            // repeatOnLifecycle reruns this block each time the activity comes back to RESUMED, so
            // the isShowing check keeps a second dialog from stacking over one that is still open.
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (dialog?.isShowing.orFalse().not()) {
                    val message = updateInfo.title.ifEmpty { context.getString(R.string.dialog_app_name) }
                    // isUpdateRequired reads the updateInfo property, not this parameter, while
                    // the dismiss listener below reads the parameter's isForce(). A forced dialog
                    // is passed shouldShow as false.
                    val shouldShow = isUpdateRequired.not()
                    dialog = DialogHelper.showDialog(
                        activity,
                        isUpdateRequired,
                        shouldShow,
                        { updateDialog ->
                            updateDialog.setTitle(message)
                            updateDialog.setOnDismissListener {
                                if (updateInfo.isForce()) activity.finishAffinity()
                            }
                        })
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        appUpdateManager.unregisterListener(installListener)
        dialog?.dismiss()
        dialog = null
    }

    fun showInstallDialog() {
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (dialog?.isShowing.orFalse().not()) {
                    // The install dialog is always built with the flags true and false, and its
                    // callback calls completeUpdate to install the update the store has
                    // downloaded.
                    dialog = DialogHelper.showDialog(
                        activity,
                        true,
                        false,
                        { appUpdateManager.completeUpdate() })
                }
            }
        }
    }

    fun startUpdate(info: AppUpdateInfo?) {
        appUpdateManager.registerListener(installListener)
        // 1 = immediate update, 0 = flexible update
        val options = AppUpdateOptions.newBuilder(if (isUpdateRequired) 1 else 0).build()
        appUpdateManager.startUpdateFlowForResult(info, resultLauncher, options)
    }

    fun isForceUpdate(): Boolean = isUpdateRequired

    /**
     * The store's answer for [updateInfo]: an available update (2) or one already in progress (3)
     * starts the store's update flow; anything else shows the app's own update dialog.
     */
    fun onUpdateInfo(info: AppUpdateInfo, updateInfo: AppVersionModel) {
        when (info.updateAvailability()) {
            2, 3 -> startUpdate(info)
            else -> showUpdateDialog(updateInfo)
        }
    }

}
