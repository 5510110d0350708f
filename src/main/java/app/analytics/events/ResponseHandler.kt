/*
 * Routes a Response to a TypedAdapter by HTTP status. Codes 200 to 299 pass the whole response to
 * emitEvent; for example, 204 is emitted. Any other code, such as 304 or 500, calls emitEmptyEvent
 * with the error text, or an empty message when error is null.
 */
package app.analytics.events

import app.model2.Response

internal class ResponseHandler(
    private val callback: TypedAdapter,
    private val mode: Int
) : (Response) -> Unit {
    override fun invoke(result: Response) {
        when (mode) {
            0 -> {
                val code = result.httpStatus
                if (code in 200..299) {
                    callback.emitEvent(result)
                } else {
                    callback.emitEmptyEvent(result.error ?: "")
                }
            }

            else -> {
                val code = result.httpStatus
                if (code in 200..299) {
                    callback.emitEvent(result)
                } else {
                    callback.emitEmptyEvent(result.error ?: "")
                }
            }
        }
    }
}
