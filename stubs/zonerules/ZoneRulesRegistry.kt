// Stand-in for ThreeTenBP's ZoneRulesInitializer state (initialised flag, chosen initialiser); holds the two atomics.
package zonerules

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

object ZoneRulesRegistry {
    @JvmField val initialized = AtomicBoolean(false)
    @JvmField val initializer = AtomicReference<Any?>(null)
}
