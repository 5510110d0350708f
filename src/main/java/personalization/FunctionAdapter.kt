/*
 * Lets a Kotlin lambda serve as an RxJava Function and returns whatever the lambda returns.
 */
package personalization

import io.reactivex.functions.Function

class FunctionAdapter<T, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(it: T & Any): R = function.invoke(it)
}
