// Stand-ins for camera-camera2's internal device quirks (not served here); no device reports them.
package androidx.camera.camera2.internal.compat.quirk

import capture.DeviceQuirk

class CaptureSessionOnClosedNotCalledQuirk : DeviceQuirk

class ExtraCroppingQuirk : DeviceQuirk

class SmallDisplaySizeQuirk : DeviceQuirk
