// Stand-in for CameraX's IncorrectJpegMetadataQuirk (camera-core internal, not served here).
package androidx.camera.core.internal.compat.quirk

import capture.DeviceQuirk

class IncorrectJpegMetadataQuirk : DeviceQuirk
