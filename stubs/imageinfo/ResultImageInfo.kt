// Stand-in for CameraX camera2's CameraCaptureResultImageInfo (image info holding its capture result).
package imageinfo

import config.CameraResult

class ResultImageInfo(val captureResult: CameraResult)
