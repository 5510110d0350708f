/*
 * Passes each value RxJava hands to accept on to the wrapped function.
 */
package app.reviews2

import io.reactivex.functions.Consumer

class LambdaConsumer4(
    val f: Function1<Any, Any>
) : Consumer<Any> {
    override fun accept(a0:Any) {
    this.f(a0)
    }
}
