// Stand-in for CameraX's CameraXConfig (androidx.camera, under the name the code's copy uses); holds no options; no camera is used at start.
package camera

class CameraConfig private constructor() {
    companion object {
        @JvmStatic fun defaultConfig(): CameraConfig = CameraConfig()
    }
}
