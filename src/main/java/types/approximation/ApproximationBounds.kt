/*
 * Holds a lower and an upper bound of one type, covariant in T.
 */
package types.approximation

data class ApproximationBounds<out T>(val lower: T, val upper: T)
