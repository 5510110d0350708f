/*
 * Adapts a Kotlin lambda to an RxJava Consumer, forwarding each accepted value.
 */
package app.filter

import io.reactivex.functions.Consumer

/**
 * Lambda-based consumer
 */
class LambdaConsumer<T>(
    private val onAccept: (T) -> Unit
) : Consumer<T> {
    override fun accept(t: T) {
        onAccept(t)
    }
}
