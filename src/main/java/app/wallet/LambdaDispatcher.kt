package app.wallet

/**
 * A callback one class stands for at several call sites: [kind] names the job and [receiver] is
 * what the call site handed over (the category tree keeps one bound to its fragment). The
 * companion's helpers apply an Rx step's function to its value.
 */
class LambdaDispatcher(val kind: Int, val receiver: Any?) {

    companion object {
        /** A map step: the function's result for [value]. */
        @JvmStatic
        fun mapWith(function: (Any?) -> Any?, value: Any?): Any? = function(value)

        /** An apply step: the function run on [value], its result handed on. */
        @JvmStatic
        fun applyWith(function: (Any?) -> Any?, value: Any?): Any? = function(value)
    }
}
