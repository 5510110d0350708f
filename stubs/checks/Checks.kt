// Stand-in for CameraX's Preconditions under its copied names: state checks that throw IllegalStateException.
package checks

object Checks {
    @JvmStatic
    fun requireState(message: String, condition: Boolean) {
        check(condition) { message }
    }
}

object StateChecks {
    @JvmStatic
    fun check(message: String, condition: Boolean) {
        kotlin.check(condition) { message }
    }
}
