// Stand-in for ThreeTenBP's Instant under the obfuscated name the app calls; passes on to the
// threetenbp jar. u: ofEpochMilli, n: atZone; the zoned time's r: toLocalDate.
package unnamed

import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime

class ai3(val instant: Instant) {
    fun n(zone: sd8): Zoned = Zoned(instant.atZone(zone.zone))

    class Zoned(val time: ZonedDateTime) {
        fun r(): i74 = i74(time.toLocalDate())
    }

    companion object {
        fun u(epochMilli: Long): ai3 = ai3(Instant.ofEpochMilli(epochMilli))
    }
}
