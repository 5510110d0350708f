// Stand-in for CameraX's Quirks (a device's set of quirks, looked up by class).
package quirkset

import capture.DeviceQuirk

class QuirkSet(private val quirks: List<DeviceQuirk>) {
    fun <T> get(quirkClass: Class<T>): T? {
        for (quirk in quirks) {
            if (quirkClass.isInstance(quirk)) return quirkClass.cast(quirk)
        }
        return null
    }
}
