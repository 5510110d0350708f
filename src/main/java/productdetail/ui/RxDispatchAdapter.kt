/*
 * Wraps one Kotlin function object so that RxJava operators can call it as a Function, Predicate,
 * BiFunction or Consumer. Each interface method casts function to the class that its type code
 * maps to, then forwards the arguments to that class's invoke. The adapter's type only chooses the
 * cast; the wrapped object keeps its own type, which decides what gets computed. If a type maps to
 * a class other than the wrapped object's, the first call throws ClassCastException.
 */
package productdetail.ui

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import source.DetailResponseMapper

/**
 * Adapts the product detail Kotlin functions to the RxJava functional interfaces, selected by [type].
 */
class RxDispatchAdapter(@JvmField val function: kotlin.Function<*>, @JvmField val type: Int) :
    Function<Any, Any?>, Predicate<Any>, BiFunction<Any, Any, Any?>, Consumer<Any?> {

    override fun accept(o: Any?) {
        // Both branches cast to ProductDetailStreams, so every type behaves the same here.
        when (type) {
            10 -> (function as ProductDetailStreams).invoke(o)
            else -> (function as ProductDetailStreams).invoke(o)
        }
    }

    override fun apply(o: Any): Any? {
        // Type 0 goes to DetailResponseMapper, and types 2, 6, 9, 13, 16, 18, 22 and 27 go to
        // ProductDetailStreams. Every other type, listed or not, reaches ProductDetailMapper.
        return when (type) {
            0 -> (function as DetailResponseMapper).invoke(o)
            2 -> (function as ProductDetailStreams).invoke(o)
            5 -> (function as ProductDetailMapper).invoke(o)
            6 -> (function as ProductDetailStreams).invoke(o)
            7 -> (function as ProductDetailMapper).invoke(o)
            8 -> (function as ProductDetailMapper).invoke(o)
            9 -> (function as ProductDetailStreams).invoke(o)
            11 -> (function as ProductDetailMapper).invoke(o)
            12 -> (function as ProductDetailMapper).invoke(o)
            13 -> (function as ProductDetailStreams).invoke(o)
            14 -> (function as ProductDetailMapper).invoke(o)
            16 -> (function as ProductDetailStreams).invoke(o)
            17 -> (function as ProductDetailMapper).invoke(o)
            18 -> (function as ProductDetailStreams).invoke(o)
            19 -> (function as ProductDetailMapper).invoke(o)
            20 -> (function as ProductDetailMapper).invoke(o)
            21 -> (function as ProductDetailMapper).invoke(o)
            22 -> (function as ProductDetailStreams).invoke(o)
            24 -> (function as ProductDetailMapper).invoke(o)
            25 -> (function as ProductDetailMapper).invoke(o)
            27 -> (function as ProductDetailStreams).invoke(o)
            else -> (function as ProductDetailMapper).invoke(o)
        }
    }

    override fun test(o: Any): Boolean {
        // Only type 1 uses DetailResponseMapper. In every branch the result must be a Boolean, or
        // the cast throws.
        return when (type) {
            1 -> (function as DetailResponseMapper).invoke(o) as Boolean
            4 -> (function as ProductDetailMapper).invoke(o) as Boolean
            else -> (function as ProductDetailMapper).invoke(o) as Boolean
        }
    }

    override fun apply(o: Any, o1: Any): Any? {
        // Every type forwards to ProductDetailCombiner2, so both arguments are passed through
        // unchanged.
        return when (type) {
            3 -> (function as ProductDetailCombiner2).invoke(o, o1)
            15 -> (function as ProductDetailCombiner2).invoke(o, o1)
            else -> (function as ProductDetailCombiner2).invoke(o, o1)
        }
    }
}
