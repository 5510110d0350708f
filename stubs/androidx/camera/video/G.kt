// Stand-in for CameraX video's Recorder as built by its Builder (obfuscated name G; androidx.camera:camera-video,
// not served here): the media spec and encoder defaults it is built with; records nothing.
package androidx.camera.video

import device.DeviceInfo
import quality.RecordingConfig

class G(@JvmField val config: RecordingConfig, @JvmField val executor: DeviceInfo?, @JvmField val videoEncoder: DeviceInfo?, @JvmField val audioEncoder: DeviceInfo?) {
    companion object {
        /** The default video and audio encoder factories. */
        @JvmField val br = DeviceInfo()
        @JvmField val bs = DeviceInfo()
    }
}
