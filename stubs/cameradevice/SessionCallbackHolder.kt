// Stand-in for camera2's CameraDeviceCompat session-creation call (opens a capture session from a configuration); no device here.
package cameradevice

class SessionCallbackHolder {
    var lastConfig: Any? = null

    fun openSession(config: Any?) {
        lastConfig = config
    }
}
