/*
 * Fetches a product's safety information by id, unwraps the API response and turns each entry's
 * HTML content into styled text before emitting one Result on the Android main thread. The raw
 * call is subscribed on an IO thread, and the HTML parsing runs there too. The retry, loader and
 * error transformers all share the injected apiHandler; the loader uses the MAIN loading type and
 * the error step sets requiredBack.
 */
package com.rallemex.rallemex.network.usecases.products

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.ProductSafetyInfoResponse
import com.seltavel.codex.models.SafetyInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase
import android.text.Html

class ProductSafetyInfoGetUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<ProductSafetyInfoGetUseCase.Request, ProductSafetyInfoGetUseCase.Result>() {

    /**
     * The output list keeps the order and size of response.safetyInfo, and copy replaces only
     * htmlContent. An empty list gives an empty Result.
     */
    override fun execute(request: Request): Observable<Result> {
        // Retry wraps only the raw API call, so a failure raised in apiResult() or the content
        // mapping is not retried. Loader and error handling are composed last, after the switch to
        // AndroidSchedulers.mainThread(), so they cover the whole chain.
        return csApi.getProductSafetyInfo(request.productId)
            .compose(observableRetry(apiHandler = apiHandler))
            .map(apiResult())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { response: ProductSafetyInfoResponse ->
                Result(
                    safetyInfo = response.safetyInfo.map { safetyInfo ->
                        safetyInfo.copy(htmlContent = Html.fromHtml(safetyInfo.content, Html.FROM_HTML_MODE_LEGACY))
                    }
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler = apiHandler, type = LoadingState.Type.MAIN))
            .compose(
                observableError(
                    apiHandler = apiHandler,
                    requiredBack = true
                )
            )
    }

    /**
     * productId is passed unchanged to csApi.getProductSafetyInfo.
     */
    data class Request(
        val productId: Int
    )

    data class Result(
        val safetyInfo: List<SafetyInfo>
    )
}
