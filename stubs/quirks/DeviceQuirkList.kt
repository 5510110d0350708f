// Stand-in for camera2's DeviceQuirks: the quirks of this device; the host device has none.
package quirks

import quirkset.QuirkSet

object DeviceQuirkList {
    @JvmField val quirks = QuirkSet(emptyList())
}
