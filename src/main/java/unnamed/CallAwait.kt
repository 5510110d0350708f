package unnamed

import com.seltavel.network.BaseCall
import com.seltavel.network.BaseCallback
import com.seltavel.network.BaseMessage
import com.seltavel.network.BaseResponse
import java.io.IOException
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Response

/**
 * What one call of the older service ended with: on success the response's result and any
 * message it carried; otherwise the server's message (a network or unexpected failure gets a
 * message of type 500 without text).
 */
class CallResult<T>(val status: ResultStatus, val data: T?, val message: BaseMessage?) {
    /** The message, under the name the coupon screens read it by. */
    val error: BaseMessage? get() = message
}

/**
 * Sends the call and suspends until it is answered; cancelling the coroutine cancels the call.
 */
suspend fun <T> BaseCall<BaseResponse<T>>.await(): CallResult<T> = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : BaseCallback<BaseResponse<T>> {
        override fun onSuccess(response: Response<BaseResponse<T>>) {
            val body = response.body()
            @Suppress("UNCHECKED_CAST")
            continuation.resume(CallResult(ResultStatus.SUCCESS, body?.result as T?, body?.error))
        }

        override fun onUnauthorized(baseMessage: BaseMessage) = fail(baseMessage)

        override fun onNetworkError(t: IOException) = fail(failureMessage())

        override fun onUnexpectedError(t: Throwable) = fail(failureMessage())

        override fun onServerError(baseMessage: BaseMessage) = fail(baseMessage)

        override fun onClientError(baseMessage: BaseMessage) = fail(baseMessage)

        private fun fail(message: BaseMessage) {
            continuation.resume(CallResult(ResultStatus.ERROR, null, message))
        }
    })
}

private fun failureMessage() = BaseMessage().apply { type = HttpURLConnection.HTTP_INTERNAL_ERROR }
