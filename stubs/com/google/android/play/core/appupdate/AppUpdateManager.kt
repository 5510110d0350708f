// Stand-in for Play Core's in-app update API (com.google.android.play:app-update, which no
// registry here serves). This host has no Play Store: asking for update info fails, so the app
// falls back to its own update dialog, unless a test's own call (offerUpdate) makes the store
// offer an update; the flows the app then starts are kept for the test to read. Sends nothing.
package com.google.android.play.core.appupdate

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.install.InstallStateUpdatedListener
import fetchtasks.Task

interface AppUpdateManager {
    val appUpdateInfo: Task<AppUpdateInfo>
    fun registerListener(listener: InstallStateUpdatedListener)
    fun unregisterListener(listener: InstallStateUpdatedListener)
    fun completeUpdate(): Task<Void>
    fun startUpdateFlowForResult(
        info: AppUpdateInfo?,
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        options: AppUpdateOptions
    ): Boolean
}

object AppUpdateManagerFactory {
    /** The version code the store offers (set by a test's offerUpdate), null when it offers none. */
    var offeredVersionCode: Int? = null
        private set

    /** The update flows the app started (their options), in order. */
    val startedFlows = mutableListOf<AppUpdateOptions>()

    @JvmStatic
    fun create(context: Context): AppUpdateManager = NoStoreUpdateManager()

    /** A test's call: the store offers an update to [versionCode] (null: none again), and no flow has started yet. */
    @JvmStatic
    fun offerUpdate(versionCode: Int?) {
        offeredVersionCode = versionCode
        startedFlows.clear()
    }
}

/** The update manager: the update the store offers (none unless a test offers one), listeners kept but never called. */
private class NoStoreUpdateManager : AppUpdateManager {
    private val listeners = mutableSetOf<InstallStateUpdatedListener>()

    override val appUpdateInfo: Task<AppUpdateInfo>
        get() = AppUpdateManagerFactory.offeredVersionCode?.let { Task.done(AppUpdateInfo(AppUpdateInfo.UPDATE_AVAILABLE, it)) }
            ?: Task.failed(IllegalStateException("No Play Store on this device"))

    override fun registerListener(listener: InstallStateUpdatedListener) {
        listeners.add(listener)
    }

    override fun unregisterListener(listener: InstallStateUpdatedListener) {
        listeners.remove(listener)
    }

    override fun completeUpdate(): Task<Void> = Task.failed(IllegalStateException("No update downloaded"))

    override fun startUpdateFlowForResult(
        info: AppUpdateInfo?,
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        options: AppUpdateOptions
    ): Boolean {
        // Only an update the store offers has a flow to start.
        if (info == null || !info.isUpdateTypeAllowed(options)) return false
        AppUpdateManagerFactory.startedFlows += options
        return true
    }
}
