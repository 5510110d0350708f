// Stand-in for the Facebook SDK's crash shield (CrashShieldHandler), which the app's Facebook
// calls go through: nothing is ever flagged as crashing, and a caught throwable is only dropped
// (the SDK would disable the crashing feature and report it; this sends nothing).
package app.guard

object ClassLoadGuard {
    @JvmStatic
    fun isCrashing(target: Any): Boolean = false

    @JvmStatic
    fun isDisabled(target: Any): Boolean = false

    @JvmStatic
    fun handleThrowable(target: Any, throwable: Throwable) {
    }
}
