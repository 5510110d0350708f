// Stand-in for CameraX video's VideoCaptureConfig (androidx.camera:camera-video, not served here), under the
// name the app's copied recording branch uses: the video capture's options.
package output

import options.MediaOptions

class Holder(@JvmField val options: MediaOptions)
