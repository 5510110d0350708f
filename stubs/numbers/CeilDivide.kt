// Stand-in for media3's Util.ceilDivide under its copied name.
package numbers

fun ceilDivide(numerator: Int, denominator: Int): Int = (numerator + denominator - 1) / denominator
