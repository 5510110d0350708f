/*
 * An RxJava Consumer whose accept passes each value to the wrapped function.
 */
package product.detail

import io.reactivex.functions.Consumer

class ErrorConsumerAdapter<T>(
    val function: Function1<T, Unit>
) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
