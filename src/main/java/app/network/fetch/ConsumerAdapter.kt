/*
 * Wraps a Kotlin lambda as an RxJava Consumer for callback operators.
 */
package app.network.fetch

import io.reactivex.functions.Consumer

class ConsumerAdapter<T : Any>( private val function : (T) -> Unit ) : Consumer<T> {

    override fun accept(it: T) {
        function(it)
    }
}
