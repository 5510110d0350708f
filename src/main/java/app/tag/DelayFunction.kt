package app.tag

import io.reactivex.functions.Consumer

/**
 * Hands each emitted value to function, so a Kotlin callback can be passed to subscribe. kind is
 * the call site it was made for; every kind forwards the same way.
 */
class DelayFunction(val kind: Int, val function: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }
}
