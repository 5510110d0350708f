/*
 * Fetches a product's safety info from the API and rebuilds each item's htmlContent from its
 * content. buildObservable passes the Request to loadSafetyInfo, which chains request handling,
 * HTML conversion, loading-state tracking and error reporting onto one Observable that emits on
 * the Android main thread.
 */
package app.filter

import android.text.Html
import api.ApiService
import app.apihandler.retryTransformer
import app.apihandler.withLoadingState
import app.core.AbstractSubscriber
import app.model6.ProductSafetyInfoResponse
import app.model6.SafetyInfo
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

class SafetyInfoRepository(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<SafetyInfoRepository.Request, SafetyInfoRepository.Result>() {

    data class Request(val productId: Int)

    data class Result(val safetyInfo: List<SafetyInfo>)

    override fun buildObservable(request: Request): Observable<Result> {
        return loadSafetyInfo(request)
    }

    fun loadSafetyInfo(request: Request): Observable<Result> {
        // The request subscribes on the io scheduler, and after the second observeOn,
        // withLoadingState, doOnError and subscribers run on the main thread. doOnError sits last
        // so it sees failures from every earlier step, and the error still reaches the subscriber.
        return csApi.getSafetyInfo(request.productId)
            .compose(retryTransformer(apiHandler))
            .map(ResponseMapper(4))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.trampoline())
            .map(::mapResponseToSafetyInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .withLoadingState(apiHandler, LoadingState.Type.MAIN)
            .doOnError { apiHandler.handleError(it) }
    }

    companion object {
    /**
     * Kept in the companion so it can be called without a repository instance.
     */
    internal fun mapResponseToSafetyInfo(response: ProductSafetyInfoResponse): Result {
        // Runs on the scheduler set by the preceding observeOn, not on the main thread. Each item
        // keeps its other fields, and only htmlContent is rebuilt from content. An empty list
        // gives an empty Result.
        val safetyInfoList = response.safetyInfo.map { info: SafetyInfo ->
            info.copy(
                htmlContent = Html.fromHtml(info.content, Html.FROM_HTML_MODE_LEGACY)
            )
        }
        return Result(safetyInfoList)
    }
    }
}
