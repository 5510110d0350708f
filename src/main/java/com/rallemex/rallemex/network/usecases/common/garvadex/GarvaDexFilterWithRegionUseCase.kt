/*
 * Builds query parameters from a region list and selected filters, fetches a filter response
 * through the API service, and wraps it in a Result. Retryable errors are retried after a delay,
 * then handed to the API handler's debounced retry. The work runs on the io scheduler and results
 * arrive on the main thread, while the handler is told when main loading starts and finishes.
 */
package com.rallemex.rallemex.network.usecases.common.garvadex

import java.util.concurrent.TimeUnit

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.filter.FilterParamsBuilder
import app.model6.FilterResponse
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

class GarvaDexFilterWithRegionUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<GarvaDexFilterWithRegionUseCase.Request, GarvaDexFilterWithRegionUseCase.Result>() {

    override fun execute(request: Request): Observable<Result> {
        // Captured local shared by every retry within this one call; each execute starts again at
        // zero.
        var retryCount = 0
        return csApi.getFilterWithRegion(buildQueryParams(request))
            .toObservable()
            // Retries retryable errors a few times, then resets the counter and falls back to the handler's refresh flow
            .retryWhen { errors ->
                errors.flatMap<Any> { error ->
                    if (RetryUtils.shouldRetry(error)) {
                        // Pre-increment: errors one to four wait 2500 ms and resubscribe, so the
                        // fifth retryable error goes to the handler instead.
                        if (++retryCount < 5) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // If getDebouncedRetry throws, the original error is emitted instead.
                            runCatching {
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(error)).toObservable()
                        }
                    } else {
                        // Non-retryable errors end the stream at once.
                        Observable.error<Any>(error)
                    }
                }
            }
            .map(ResponseMapper<FilterResponse>())
            .map { Result(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
            .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnTerminate { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnDispose { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
    }

    private fun buildQueryParams(request: Request): Map<String, String> {
        val params = linkedMapOf<String, String>(
            "url" to "tum-urunler",
            "isGarvaDex" to "true"
        )
        
        // An empty region list sends no regionList key.
        if (request.regionList.isNotEmpty()) {
            params["regionList"] = request.regionList
        }
        
        // Filter entries are added after the fixed keys, so a filter key with the same name
        // replaces them.
        params.putAll(FilterParamsBuilder.buildFilterMap(request.selectedFilter, null))
        
        // Drops every empty value, including ones put in by the filter map.
        return params.filterValues { it.isNotEmpty() }
    }

    data class Request(
        val regionList: String,
        val selectedFilter: List<RootFilter>
    )

    data class Result(
        val result: FilterResponse
    )
}
