package api.request

/**
 * Java interop wrapper for Function1<T, R>
 */
class FunctionAdapter<T, R>(
    private val function: Function1<T, R>
) : io.reactivex.functions.Function<T, R> {
    override fun apply(t: T & Any): R {
        // Exceptions from the lambda are not caught here; the calling Rx operator receives them.
        return function.invoke(t)
    }
}
