package app.callbacks4

import app.analytics.events.AnalyticsState

object DeviceInfo {
    /**
     * The id is fetched on first access only and then reused: the device's ANDROID_ID, which
     * BaseApplication reads at start (empty when the device has none).
     */
    val deviceIdLazy = lazy { AnalyticsState.deviceIdentifier.orEmpty() }
    val deviceId: String by deviceIdLazy
}
