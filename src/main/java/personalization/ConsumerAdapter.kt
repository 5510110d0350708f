/*
 * Lets a Kotlin lambda serve as an RxJava Consumer by passing each accepted value to it.
 */
package personalization

import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(it: T) = function.invoke(it)
}
