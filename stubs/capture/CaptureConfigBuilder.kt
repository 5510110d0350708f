// Stand-in for CameraX video's VideoCapture.Builder (androidx.camera:camera-video, not served here), under
// the name the app's copied recording branch uses: the output it captures to and the options being set.
package capture

import androidx.camera.video.G
import options.MediaBuilder

class CaptureConfigBuilder(@JvmField val output: G) {
    @JvmField val options = MediaBuilder()
}
