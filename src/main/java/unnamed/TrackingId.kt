package unnamed

import app.callbacks4.DeviceInfo

/** The id the AR requests send as their uuid: this device's id, as the video card screen's requests send it. */
fun currentTrackingId(): String = DeviceInfo.deviceId
