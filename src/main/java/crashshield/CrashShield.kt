package crashshield

import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps the event-logging code from crashing the app: a class or object whose code threw once is
 * marked, and its callers skip it from then on (they ask [isObjectCrashing] first and hand what
 * they catch to [handleThrowable]). Marking happens only while [enabled] (set by the crash-shield
 * feature flag); nothing is reported anywhere.
 */
object CrashShield {

    /** Set when the crash-shield feature is on. */
    @JvmStatic
    @Volatile
    var enabled: Boolean = false

    private val crashingObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    /** Whether code of [o] (an object or a class) threw before and is to be skipped. */
    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = synchronized(crashingObjects) { o in crashingObjects }

    /** Marks [o] as crashing when the shield is on. */
    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) {
        if (!enabled) return
        synchronized(crashingObjects) { crashingObjects.add(o) }
    }

    /** The same check under the name the login logger uses. */
    @JvmStatic
    fun isDisabled(o: Any): Boolean = isObjectCrashing(o)

    /** The same marking under the name the login logger uses. */
    @JvmStatic
    fun report(o: Any, e: Throwable) = handleThrowable(o, e)

    /** Forgets every mark (a new session). */
    @JvmStatic
    fun reset() = synchronized(crashingObjects) { crashingObjects.clear() }
}
