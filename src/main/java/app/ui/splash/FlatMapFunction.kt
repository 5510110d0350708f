package app.ui.splash

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * Hands an Rx operator's values to a Kotlin function: as a one-argument [Function] (map, flatMap)
 * it calls [function] as a Function1, as a [BiFunction] (zip, combineLatest) as a Function2.
 * [kind] names the call site it serves; it does not change what is called. [R] is the result type
 * the operator expects.
 */
class FlatMapFunction<R : Any>(
    val kind: Int,
    val function: kotlin.Function<*>
) : Function<Any, R>, BiFunction<Any, Any, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): R = (function as (Any?) -> Any?).invoke(value) as R

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any): R = (function as (Any?, Any?) -> Any?).invoke(first, second) as R
}
