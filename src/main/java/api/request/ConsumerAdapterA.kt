/*
 * Wraps a Kotlin one-argument function so RxJava can call it as a Consumer.
 */
package api.request

import io.reactivex.functions.Consumer

class ConsumerAdapterA(private val function: Function1<Any?, Unit>) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
