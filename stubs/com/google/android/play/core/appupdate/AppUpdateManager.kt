// Stand-in for Play Core's in-app update API (com.google.android.play:app-update, which no
// registry here serves). This host has no Play Store: asking for update info fails, so the app
// falls back to its own update dialog; no update flow ever starts. Sends nothing.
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
    @JvmStatic
    fun create(context: Context): AppUpdateManager = NoStoreUpdateManager()
}

/** The update manager without a store: no update info, no flow, listeners kept but never called. */
private class NoStoreUpdateManager : AppUpdateManager {
    private val listeners = mutableSetOf<InstallStateUpdatedListener>()

    override val appUpdateInfo: Task<AppUpdateInfo>
        get() = Task.failed(IllegalStateException("No Play Store on this device"))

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
    ): Boolean = false
}
