/*
 * Wraps a stored Kotlin function so it can be passed where RxJava expects a Function, BiFunction,
 * Function3, Consumer or Predicate. For the single-argument methods, kind chooses which type
 * delegate is cast to. The two- and three-argument apply methods ignore kind. A delegate that does
 * not match its branch throws ClassCastException when called, not at construction.
 */
package productdetail.ui

import app.collection.list.ClickDispatcher
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import api.retry.PairingFunction

/**
 * Lightweight adapters that let Kotlin lambdas stand in for RxJava functional interfaces
 * like [io.reactivex.functions.Function] and [io.reactivex.functions.BiFunction].
 */
class RxLambdaAdapter(
    private val delegate: kotlin.Function<*>,
    private val kind: Int
) : Function<Any, Any>, BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any>, Consumer<Any>, Predicate<Any> {

    /**
     * Unlisted kinds fall to ActionHandler; for example, kind 5 casts to ActionHandler.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any): Any = when (kind) {
        0 -> (delegate as PairingFunction<Any, Any>).invoke(first)
        1, 2, 4, 6, 9, 10, 11, 15, 16, 17, 27, 28 -> (delegate as DeliveryOption).invoke(first)
        3, 7, 8, 13, 24, 26 -> (delegate as ProductDetailStateMapper).invoke(first)
        else -> (delegate as ActionHandler).invoke(first)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any): Any {
        return (delegate as DateSelectionOption).invoke(first, second)
    }

    /**
     * Function3 calls go straight to DetailWidgetCombiner.c, so the combiner's own source field,
     * not kind, picks the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any, third: Any): Any {
        return (delegate as DetailWidgetCombiner).c(first, second, third)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(arg: Any) {
        when (kind) {
            14, 19, 22 -> (delegate as ProductDetailStateMapper).invoke(arg)
            else -> (delegate as ClickDispatcher).invoke(arg)
        }
    }

    /**
     * The delegate's result is cast to Boolean, so the chosen delegate must return a Boolean for
     * this kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any): Boolean = when (kind) {
        21 -> (delegate as ProductDetailStateMapper).invoke(t) as Boolean
        else -> (delegate as DeliveryOption).invoke(t) as Boolean
    }
}
