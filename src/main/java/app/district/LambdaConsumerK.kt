/*
 * Adapts a Kotlin function to an RxJava Consumer that calls it with each value.
 */
package app.district

import io.reactivex.functions.Consumer

class LambdaConsumerK<T>(
    val lambdaConsumer: Function1<T, Unit>
) : Consumer<T> {
    override fun accept(t: T) {
        lambdaConsumer(t)
    }
}
