/*
 * Lets one Kotlin function serve as an RxJava Consumer, through accept, or as an RxJava Function,
 * through apply.
 */
package app.reviews2

import dock.menu.ResultValue
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class LambdaConsumerFunction(
    val id: Int,
    val f: Function1<Any, Any>
) : Consumer<Any>, Function<Any, Any> {
    override fun accept(a0:Any) {
        // Every branch, the else branch included, passes a0 to f and drops the result, so the
        // value of id does not change what accept does.
        when (this.id) {
            0 -> { this.f(a0) }
            1 -> { this.f(a0) }
            2 -> { this.f(a0) }
            3 -> { this.f(a0) }
            4 -> { this.f(a0) }
            5 -> { this.f(a0) }
            6 -> { this.f(a0) }
            7 -> { this.f(a0) }
            8 -> { this.f(a0) }
            9 -> { this.f(a0) }
            11 -> { this.f(a0) }
            12 -> { this.f(a0) }
            13 -> { this.f(a0) }
            14 -> { this.f(a0) }
            15 -> { this.f(a0) }
            16 -> { this.f(a0) }
            17 -> { this.f(a0) }
            18 -> { this.f(a0) }
            19 -> { this.f(a0) }
            20 -> { this.f(a0) }
            21 -> { this.f(a0) }
            22 -> { this.f(a0) }
            23 -> { this.f(a0) }
            24 -> { this.f(a0) }
            25 -> { this.f(a0) }
            26 -> { this.f(a0) }
            27 -> { this.f(a0) }
            28 -> { this.f(a0) }
            else -> { this.f(a0) }
        }
    }
    /**
     * The cast checks f's result at runtime: a result that is not a ResultValue throws
     * ClassCastException instead of being returned.
     */
    override fun apply(a0:Any):Any {
        return this.f(a0) as ResultValue
    }
}
