// Stand-in for Play services' Preconditions, as the app's copy of its parcel helpers names it.
package app.checks

object Checks {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("null reference")
}
