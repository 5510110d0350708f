package app.callbacks4

import app.home.SingletonProvider

object DeviceInfo {
    /**
     * The id is fetched on first access only and then reused.
     */
    val deviceIdLazy = lazy { SingletonProvider.deviceId }
    val deviceId: String by deviceIdLazy
}
