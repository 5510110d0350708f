/*
 * Supplies random by reading a Random from the per-thread holder in threadLocal on each access.
 */
package util.random

import app.analytics.PerThreadDefaults
import java.util.Random

class ThreadLocalRandomHolder : RandomProvider() {
    val threadLocal = PerThreadDefaults(2)

    override val random: Random
        get() = threadLocal.get() as Random
}
