/*
 * Wraps a one-argument function as an RxJava Function, returning its result unchanged.
 */
package app.rx

import io.reactivex.functions.Function

class FunctionFunctionB(private val function: Function1<Any?, Any?>) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function.invoke(t)
    }
}
