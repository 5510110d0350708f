package app.ui.splash

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * Hands an Rx operator's values to a Kotlin function: as a one-argument [Function] (map, flatMap)
 * it calls [function] as a Function1, as a [BiFunction] (zip, combineLatest) as a Function2.
 * [kind] names the call site it serves; it does not change what is called.
 */
class FlatMapFunction(
    val kind: Int,
    val function: kotlin.Function<*>
) : Function<Any, Any>, BiFunction<Any, Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = (function as (Any?) -> Any?).invoke(value) as Any

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any): Any = (function as (Any?, Any?) -> Any?).invoke(first, second) as Any
}
