/*
 * Adapts a Kotlin lambda to an RxJava Consumer by passing each value to it.
 */
package app.filter

import io.reactivex.functions.Consumer

internal class ValueConsumer<T: Any>(private val function: (T) -> Unit) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        function(t)
    }
}
