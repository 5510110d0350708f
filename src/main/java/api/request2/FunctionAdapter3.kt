package api.request2

import io.reactivex.functions.Function

/**
 * Adapter to convert a function to an RxJava [Function].
 *
 * @param function The function to adapt.
 */
class FunctionAdapter3<T, R>(private val function: (T) -> R) : Function<T, R> {
    /**
     * Forwards unchanged; anything the function throws propagates to RxJava.
     */
    override fun apply(value: T & Any): R {
        return function(value)
    }
}
