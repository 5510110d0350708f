// Stand-in for a CameraX video internal (androidx.camera:camera-video, not served here), under the name the
// app's copied recording branch uses: the encoder defaults a Recorder is built with; encodes nothing.
package device

class DeviceInfo
