package unnamed

import com.seltavel.network.BaseCall
import com.seltavel.network.BaseResponse

/** The same as [await], for the screens that call it by this name. */
suspend fun <T> BaseCall<BaseResponse<T>>.awaitResult(): CallResult<T> = await()

/** The same as [await], with the call as argument. */
@JvmName("awaitCall")
suspend fun <T> awaitResult(call: BaseCall<BaseResponse<T>>): CallResult<T> = call.await()

/** Awaits calls of the older service for the screens that go through an object. */
object BaseCallAwaiter {
    suspend fun <T> await(call: BaseCall<BaseResponse<T>>): CallResult<T> = call.await()
}
