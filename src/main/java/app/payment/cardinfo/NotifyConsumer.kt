/*
 * Consumer of non-null values that calls handler with each one.
 */
package app.payment.cardinfo

import io.reactivex.functions.Consumer

class NotifyConsumer(
    val handler: Function1<Any?, Unit>,
) : Consumer<Any> {

    override fun accept(value: Any) {
        handler.invoke(value)
    }
}
