package app.callbacks4

import api.error.ApiError
import app.local.LocalStorage
import app.ui3.toOptional
import com.rallemex.rallemex.network.AppBehaviour
import app.support.Interceptor
import app.support.Response

class UnauthorizedInterceptor(
    val appBehaviour: AppBehaviour,
    val localRepo: LocalStorage,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val mapResponse = chain.proceed(chain.request())
        when (mapResponse.code) {
            // Clearing storage and publishing the parsed error are wrapped so failures are
            // reported, not thrown. The caller always gets the original response.
            401 -> {
                runCatching {
                    localRepo.clear()

                    appBehaviour.isUserUnauthorized()
                        .accept(
                            ApiError.fromJson(
                                mapResponse.code,
                                mapResponse.body?.string().orEmpty()
                            ).toOptional()
                        )
                }.onFailure { lp.D.a().c(it) }
                return mapResponse
            }

            else -> return mapResponse
        }
    }
}
