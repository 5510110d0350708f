/*
 * Wraps a Kotlin lambda as an RxJava Consumer, forwarding every value unchanged.
 */
package app.coupons

import io.reactivex.functions.Consumer

class LambdaConsumer(
	private val function: (Any?) -> Unit
) : Consumer<Any?> {

	override fun accept(value: Any?) {
		return function(value)
	}
}
