/*
 * RxJava Consumer that hands every received value, possibly null, to tmpEmit.
 */
package app.payment.cardinfo

import io.reactivex.functions.Consumer

class CallbackConsumer(
    val tmpEmit: Function1<Any?, Unit>,
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        tmpEmit(value)
    }
}
