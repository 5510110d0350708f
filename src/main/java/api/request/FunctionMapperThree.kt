/*
 * Wraps an L as an RxJava Function and returns its result unchanged, null included.
 */
package api.request

import io.reactivex.functions.Function
import kotlin.Function1 as L

class FunctionMapperThree(private val function: L<Any?, Any?>) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function.invoke(t)
    }
}
