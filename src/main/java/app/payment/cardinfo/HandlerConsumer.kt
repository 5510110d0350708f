/*
 * Consumer that invokes callback once per received value, null values included.
 */
package app.payment.cardinfo

import io.reactivex.functions.Consumer

class HandlerConsumer(
    val callback: Function1<Any?, Unit>,
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        callback.invoke(value)
    }
}
