/*
 * Lets a Kotlin one-argument function act as an RxJava Function and pass its result back.
 */
package api.request

import io.reactivex.functions.Function

class FunctionAdapterAE(private val function: Function1<Any?, Any?>) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function.invoke(t)
    }
}
