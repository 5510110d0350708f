package api.request

import io.reactivex.functions.Function
import kotlin.Function1 as L

/**
 * Adapts an L to an RxJava Function, returning its result as is, null included, typed as the
 * caller's function type expects.
 */
class FunctionMapperOne<T, R>(private val function: L<Any?, Any?>) : Function<T, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T & Any): R {
        return function.invoke(t) as R
    }
}
