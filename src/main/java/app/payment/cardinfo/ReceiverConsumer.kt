/*
 * Consumer that passes each value, including null, to onNext.
 */
package app.payment.cardinfo

import io.reactivex.functions.Consumer

class ReceiverConsumer(
    val onNext: Function1<Any?, Unit>,
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        onNext.invoke(value)
    }
}
