/*
 * Wraps a Kotlin lambda as an RxJava Consumer that passes on each value.
 */
package app.reviews2

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(val f: (T) -> Unit)  : Consumer<T> {
    override fun accept(t: T) {
        this.f(t)
    }
}
