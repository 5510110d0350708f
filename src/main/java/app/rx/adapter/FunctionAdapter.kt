/*
 * Lets a Kotlin function act as an RxJava Function by forwarding each input.
 */
package app.rx.adapter

import io.reactivex.functions.Function

class FunctionAdapter<T, R>(private val function: (T?) -> R?) : Function<T?, R?> {

    override fun apply(t: T & Any): R? = function.invoke(t)
}
