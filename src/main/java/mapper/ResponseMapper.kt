package mapper

import com.rallemex.corev2.data.ApiResponse
import io.reactivex.functions.Function

/**
 * Unwraps the service's envelope: each ApiResponse is mapped to its result. [id] is the provider
 * slot the mapper was made for; every slot maps alike.
 */
class ResponseMapper<T>(val id: Int = 0) : Function<ApiResponse<T>, T> {

    override fun apply(response: ApiResponse<T>): T = response.result

    fun map(response: ApiResponse<T>): T = response.result

    companion object {
        @JvmStatic
        fun <T> mapResponse(response: ApiResponse<T>): T = response.result

        @JvmStatic
        fun <T> unwrap(response: ApiResponse<T>): T = response.result
    }
}
