/*
 * Adapts a Kotlin function to RxJava's Function, applying the mapper to each non-null input.
 */
package app.rx

class FlatMapFunctionAdapter<T, R>(
    val mapper: (T) -> R
) : io.reactivex.functions.Function<T, R> {

    override fun apply(o: T & Any): R {
        return this.mapper.invoke(o)
    }
}
