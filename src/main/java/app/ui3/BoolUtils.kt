package app.ui3

/**
 * Boolean utility functions.
 */

fun <T> ifElse(cond: Boolean, ifTrue: T, ifFalse: T): T {
    return if (cond) ifTrue else ifFalse
}

/**
 * Same as ifElse, but restricted to non-null types.
 */
fun <T : Any> choose(cond: Boolean, takeTrue: T, takeFalse: T): T {
    return if (cond) takeTrue else takeFalse
}

/**
 * Null counts as neither true nor false: isTrue and isFalse both return false for it.
 */
fun Boolean?.isTrue(): Boolean {
    return this == true
}

fun Boolean?.isFalse(): Boolean {
    return this == false
}

/**
 * orTrue and orFalse differ only in the value that null maps to.
 */
fun Boolean?.orTrue(): Boolean {
    return this ?: true
}

fun Boolean?.orFalse(): Boolean {
    return this ?: false
}

/**
 * Select value from array based on boolean index (0=false, 1=true).
 */
fun <T> Array<T>.selectByFlag(flag: Boolean): T = this[if (flag) 1 else 0]

/**
 * Select value from list based on boolean index (0=false, 1=true).
 */
fun <T> List<T>.selectByFlag(flag: Boolean): T = this[if (flag) 1 else 0]

/**
 * The same helpers under the names the callers use: BoolUtils.ifElse(cond, a, b),
 * BoolUtils.select(cond, a, b), BoolUtils.choose(cond, a, b), BoolUtils.isTrue(flag),
 * BoolUtils.orFalse(flag).
 */
object BoolUtils {
    @JvmStatic
    fun <T> ifElse(cond: Boolean, ifTrue: T, ifFalse: T): T = app.ui3.ifElse(cond, ifTrue, ifFalse)

    @JvmStatic
    fun <T> select(cond: Boolean, ifTrue: T, ifFalse: T): T = app.ui3.ifElse(cond, ifTrue, ifFalse)

    @JvmStatic
    fun <T : Any> choose(cond: Boolean, takeTrue: T, takeFalse: T): T = app.ui3.choose(cond, takeTrue, takeFalse)

    @JvmStatic
    fun isTrue(flag: Boolean?): Boolean = flag.isTrue()

    @JvmStatic
    fun orFalse(flag: Boolean?): Boolean = flag.orFalse()
}
