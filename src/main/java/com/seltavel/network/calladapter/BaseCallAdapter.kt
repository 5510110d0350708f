/*
 * Sends a Retrofit Call's outcome to a BaseCallback method chosen by HTTP status or failure kind.
 * enqueue increments PendingRequestCounter and registers the callback with CallRegistry. The
 * Retrofit result is then handed to the callback executor, where notifyResponse or notifyFailure
 * picks the callback method, unregisters the callback and decrements the counter. toBaseMessage
 * turns error bodies into BaseMessage using the injected Gson.
 */
package com.seltavel.network.calladapter

import com.seltavel.network.BaseCall
import com.seltavel.network.BaseCallback
import com.seltavel.network.BaseMessage
import com.seltavel.network.BaseResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.CallRegistry
import unnamed.PendingRequestCounter

class BaseCallAdapter<T>(
        private val mCall: Call<T>,
        private val mCallbackExecutor: Executor,
		private val mGson: Gson
) : BaseCall<T> {

	override fun enqueue(callback: BaseCallback<T>) {
        PendingRequestCounter.increment()
		CallRegistry.Companion.getInstance().register(callback, this)
		mCall.enqueue(object : Callback<T> {
			override fun onResponse(call: Call<T>, response: Response<T>) {
				// Callback methods run on the executor, not on the thread Retrofit uses to deliver
				// the result.
				mCallbackExecutor.execute { notifyResponse(response, callback, this@BaseCallAdapter) }
			}

			override fun onFailure(call: Call<T>, t: Throwable) {
				mCallbackExecutor.execute { notifyFailure(t, callback) }
			}
		})
	}

	override fun cancel() {
		mCall.cancel()
	}

	override fun clone(): BaseCall<T> {
		return BaseCallAdapter(mCall.clone(), mCallbackExecutor, mGson)
	}

	// Falls back to code 500 when the error body can't be read or parsed
	fun toBaseMessage(response: Response<*>): BaseMessage {
		return try {
            // A missing body makes the receiver null, so null and empty bodies both keep the
            // response code, e.g. an empty 404 gives type 404. Otherwise the body is parsed as
            // BaseResponse and its error is taken.
            response.errorBody()?.string().run {
                if (this.isNullOrEmpty())
                    BaseMessage().apply {
                        message = null; type = response.code()
                    }
                else { mGson.fromJson(this, BaseResponse::class.java).error!! }
            }
		} catch (e: NullPointerException) {
            BaseMessage().apply {
                message = null; type = HttpURLConnection.HTTP_INTERNAL_ERROR
            }
		} catch (e: IOException) {
			BaseMessage().apply {
				message = null; type = HttpURLConnection.HTTP_INTERNAL_ERROR
			}
		} catch (e: JsonSyntaxException) {
			BaseMessage().apply {
				message = null; type = HttpURLConnection.HTTP_INTERNAL_ERROR
			}
		}
	}

	companion object {

		private fun <T> notifyResponse(response: Response<T>, callback: BaseCallback<T>, adapter: BaseCallAdapter<T>) {
			val code = response.code()

			// Branch order matters: 401 must match before the 400..499 range. Codes outside
			// 200..599, such as 304, reach onUnexpectedError.
			when (code) {
				in HttpURLConnection.HTTP_OK..299 -> callback.onSuccess(response)
				HttpURLConnection.HTTP_UNAUTHORIZED -> callback.onUnauthorized(adapter.toBaseMessage(response))
				in HttpURLConnection.HTTP_BAD_REQUEST..499 -> callback.onClientError(adapter.toBaseMessage(response))
				in HttpURLConnection.HTTP_INTERNAL_ERROR..599 -> callback.onServerError(adapter.toBaseMessage(response))
				else -> callback.onUnexpectedError(RuntimeException("Unexpected response $response"))
			}

            CallRegistry.Companion.getInstance().unregister(callback)
            PendingRequestCounter.decrement()
        }

		private fun <T> notifyFailure(e: Throwable, callback: BaseCallback<T>) {
			if (e is IOException) {
                // Cancelled calls are not reported as network errors
                if (!e.message.orEmpty().contains("Canceled")) {
                    callback.onNetworkError(e)
                    CallRegistry.Companion.getInstance().reportNetworkError()
                }
			} else callback.onUnexpectedError(e)

            // This also runs for cancelled calls, which got no callback, so the count stays
            // balanced.
            CallRegistry.Companion.getInstance().unregister(callback)
            PendingRequestCounter.decrement()
        }
	}
}
