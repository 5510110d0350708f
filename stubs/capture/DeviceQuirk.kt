// Stand-in for CameraX's Quirk interface (a device-specific workaround) and a holder that hands one out.
package capture

interface DeviceQuirk

interface QuirkSource {
    fun getQuirk(): DeviceQuirk
}
