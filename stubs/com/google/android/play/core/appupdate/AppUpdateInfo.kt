// Stand-in for Play Core's AppUpdateInfo (see AppUpdateManager.kt): what the store says about an
// available update. Holds values only.
package com.google.android.play.core.appupdate

class AppUpdateInfo(
    private val availability: Int,
    private val availableVersion: Int
) {
    fun updateAvailability(): Int = availability
    fun availableVersionCode(): Int = availableVersion
    fun isUpdateTypeAllowed(options: AppUpdateOptions): Boolean = availability == UPDATE_AVAILABLE

    companion object {
        const val UNKNOWN = 0
        const val UPDATE_NOT_AVAILABLE = 1
        const val UPDATE_AVAILABLE = 2
        const val DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3
    }
}
