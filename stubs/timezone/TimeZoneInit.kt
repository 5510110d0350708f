// Stand-in for ThreeTenABP's one-shot initialisation flag (AndroidThreeTen.init); holds the flag.
package timezone

import java.util.concurrent.atomic.AtomicBoolean

object TimeZoneInit {
    @JvmField val started = AtomicBoolean(false)
}
