/*
 * Adapts a Kotlin lambda to an RxJava Consumer by calling it with each value.
 */
package api.retry

import io.reactivex.functions.Consumer

class FunctionConsumer<T: Any>(val function: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        function.invoke(value)
    }
}
