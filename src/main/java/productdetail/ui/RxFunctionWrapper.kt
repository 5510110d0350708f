package productdetail.ui

import app.invoice.CheckoutOptionalHandler
import app.search.SearchStateFunction
import app.collection.list.ClickDispatcher
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import io.reactivex.functions.Predicate

// kind selects which wrapped function each Rx callback forwards to
class RxFunctionWrapper<R: Any>(val target: kotlin.Function<*>, val kind: Int)
    : Predicate<R>, Function<R, R>, Consumer<R>
        , Function3<R, R, R, R>, Function4<R, R, R, R, R>, Function5<R, R, R, R, R, R> {

    /**
     * Kinds 1 and 11 need a ProductDetailCombiner target. Every other kind needs a three-argument
     * function, or the cast throws ClassCastException.
     */
    override fun apply(t1: R, t2: R, t3: R): R {
        return when(kind) {
            1, 11 -> (target as ProductDetailCombiner).c(t1, t2, t3) as R
            else -> (target as (Any?, Any?, Any?) -> Any?).invoke(t1, t2, t3) as R
        }
    }

    /**
     * kind is ignored here, so any wrapper used as a Function4 must hold a four-argument function
     * (a CombineFunction4).
     */
    override fun apply(t1: R, t2: R, t3: R, t4: R): R {
        return (target as (Any?, Any?, Any?, Any?) -> Any?).invoke(t1, t2, t3, t4) as R
    }

    /**
     * kind is ignored here, so any wrapper used as a Function5 must hold a DetailCombiner.
     */
    override fun apply(t1: R, t2: R, t3: R, t4: R, t5: R): R {
        return (target as DetailCombiner).invoke(t1, t2, t3, t4, t5) as R
    }

    override fun test(t: R): Boolean {
        return when(kind) {
            // Only kind 4 goes to a plain one-argument function. The target's result must be a
            // Boolean or the cast fails.
            4 -> (target as (Any?) -> Any?).invoke(t) as Boolean
            else -> ((target as LambdaDispatcher).invoke(t) as Boolean)
        }
    }

    override fun apply(t: R): R {
        return when(kind) {
            7, 17 -> (target as (Any?) -> Any?).invoke(t) as R
            8 -> (target as ProductDetailAction).invoke(t) as R
            20 -> (target as CheckoutOptionalHandler).invoke(t) as R
            // The dispatcher's result is dropped, and true is returned in its place.
            21 -> {
                (target as LambdaDispatcher).invoke(t)
                true as R
            }
            22 -> (target as LambdaDispatcher).invoke(t) as R
            24 -> (target as ClickDispatcher).invoke(t) as R
            26 -> (target as SearchStateFunction).invoke(t) as R
            else -> (target as LambdaDispatcher).invoke(t) as R
        }
    }

    /**
     * The target's return value is discarded, since Consumer yields nothing.
     */
    override fun accept(t: R) {
        when(kind) {
            9, 10, 18 -> {
                (target as ProductDetailAction).invoke(t)
            }
            23 -> {
                (target as CheckoutOptionalHandler).invoke(t)
            }
            else -> {
                (target as SearchStateFunction).invoke(t)
            }
        }
    }

}
