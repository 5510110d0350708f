/*
 * Lets an RxJava Consumer run a Kotlin function and discard its result.
 */
package app.rx3

import io.reactivex.functions.Consumer

class ConsumerAdapter9(@JvmField val function: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
