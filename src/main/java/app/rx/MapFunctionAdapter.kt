/*
 * Adapts a nullable-result Kotlin lambda to RxJava's Function, returning whatever the mapper
 * produces.
 */
package app.rx

class MapFunctionAdapter(
    val mapper: (Any?) -> Any?
) : io.reactivex.functions.Function<Any?, Any?> {

    override fun apply(o: Any): Any? {
        return this.mapper.invoke(o)
    }
}
