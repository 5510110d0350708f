// Stand-in for Play Core's install state and its listener (see appupdate/AppUpdateManager.kt):
// the status of a downloading update (e.g. 11 = downloaded, 5 = failed, 6 = canceled). Holds
// values only.
package com.google.android.play.core.install

class InstallState(private val status: Int) {
    fun installStatus(): Int = status
}

fun interface InstallStateUpdatedListener {
    fun onStateUpdate(state: InstallState)
}
