/*
 * Passes each request on unchanged and inspects the response. A 401 clears local storage and
 * publishes the parsed API error through appBehaviour.isUserUnauthorized, and every response is
 * returned as received.
 */
package app.callbacks4

import api.error.ApiError
import app.local.LocalStorage
import app.ui3.toOptional
import reporting.ErrorReporter
import com.rallemex.rallemex.network.AppBehaviour
import okhttp3.Interceptor
import okhttp3.Response

class UnauthorizedInterceptor(
    val appBehaviour: AppBehaviour,
    val localRepo: LocalStorage,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val mapResponse = chain.proceed(chain.request())
        when (mapResponse.code) {
            401 -> {
                runCatching {
                    localRepo.clear()

                    appBehaviour.isUserUnauthorized
                        .accept(
                            ApiError.fromJson(
                                mapResponse.code,
                                mapResponse.peekBody(Long.MAX_VALUE).string()
                            ).toOptional()
                        )
                }.onFailure { ErrorReporter.getInstance().recordException(it) }
                return mapResponse
            }

            else -> return mapResponse
        }
    }
}
