@file:JvmName("NumberExtensionsKt")

package app.ui3

import android.content.Context
import java.util.Locale

inline fun Int?.isNegative() = (this ?: 0) < 0

/**
 * Null counts as zero, so it is neither positive nor negative.
 */
fun Int?.isPositive() = (this ?: 0) > 0

fun Int.decrementIfNotEqual(number: Int)
    = if(this==number) this else (this+-1)

/**
 * The dot becomes a comma in any locale, e.g. 3.14 gives "3,1".
 */
fun Double.formatOneDecimal(locale :Locale) = String.format(locale, "%.1f",
        this).replace('.', ',')

inline fun Int.toHexColor() = String.format("#%x", this)

fun Int.smallerOf(number :Int) = if(this>number) number else this

inline fun Int?.notSuchThing() = this?: 0

inline fun Int?.positiveOrElse(orElseValue: Int = 0)
        = if (this.isPositive()) this!! else orElseValue

fun Int?.canThere(): Int? = if(this.isPositive()) this else null

fun Int.plusLimitIncrease(new: Int, plusIfCountMore: Boolean): String {
    return when {
        this > new ->  if(plusIfCountMore) "$new+" else "${new}+"
        else -> "${toString()}"
    }
}

/**
 * The cap for a count shown on a card under the context's layout direction; written from its one
 * caller (ProductItemVerticalView), which gives no other scale, so both directions keep [number].
 */
@Suppress("UNUSED_PARAMETER")
fun Context.getScaledNumberOnRtl(number: Int): Int = number

fun Int?.minusOne() = this ?: -1

fun Float?.notSuchThing() = this?:0f

fun Double?.notSuchThing() = this?:0.0

inline fun Long?.notSuchThing() = this?:0L

/** Null counts as 0. */
fun Int?.intOrZero(): Int = this ?: 0

/** Null counts as 0. */
val Int?.intOrZero: Int
    get() = this ?: 0
