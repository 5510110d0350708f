/*
 * Wraps a Kotlin lambda as an RxJava Function; apply receives non-null values.
 */
package app.coupons

import io.reactivex.functions.Function

class LambdaFunction(
	private val function: (Any?) -> Any?
) : Function<Any?, Any?> {

	override fun apply(value: Any): Any? {
		return function(value)
	}
}
