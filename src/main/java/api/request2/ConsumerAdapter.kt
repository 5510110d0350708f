/*
 * Adapts a Kotlin lambda that returns Unit into an RxJava Consumer.
 */
package api.request2

import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(private val function: Function1<T, Unit>) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
