/*
 * Lets a Kotlin function serve as an RxJava Function by returning its result.
 */
package app.reviews2

import io.reactivex.functions.Function

class LambdaFunction5(
    val f: Function1<Any, Any>
) : Function<Any, Any> {
    override fun apply(a0:Any):Any {
        return this.f(a0)
    }
}
