/*
 * Lets a Kotlin function act as an RxJava Consumer by invoking it.
 */
package product.detail

import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(
    val function: Function1<T, Unit>
) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
