// Stand-in for ExoPlayer's Assertions (argument and state checks), as the app's copy of its SEI
// reorder queue names them.
package app.facebook.login

object Conditions {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        require(expression)
    }

    @JvmStatic
    fun checkState(expression: Boolean) {
        check(expression)
    }
}
