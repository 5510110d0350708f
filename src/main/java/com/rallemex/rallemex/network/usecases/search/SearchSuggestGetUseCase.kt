/*
 * Loads one page of search suggestions for a keyword from the API and turns the response into a
 * Result holding a list of search items. buildObservable delegates to fetchSuggestions, which
 * fetches, retries retryable failures, maps the response with ResponseMapper and then mapResponse,
 * and delivers results on the Android main thread. Errors go to the ApiHandler.
 * SearchLoadingTransformer reports loading start and finish for the list to the same handler.
 */
package com.rallemex.rallemex.network.usecases.search

import java.util.concurrent.TimeUnit

import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import app.apihandler.isRetryable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import app.model6.CategorySuggestModel
import app.model6.SearchItem
import app.model6.SearchSuggestViewModel

class SearchSuggestGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<SearchSuggestGetUseCase.Request, SearchSuggestGetUseCase.Result>() {

    data class Request(
        val keyword: String,
        var page: Int,
        val sectionTitleResId: Int,
        val isHistoryKeyword: Boolean = false
    )

    data class Result(
        val pageCount: Int,
        val searchList: List<SearchItem> = emptyList(),
        val keyword: String,
        val link: String,
        val currentPage: Int
    )

    override fun buildObservable(params: Request): Observable<Result> {
        return fetchSuggestions(params)
    }

    fun fetchSuggestions(request: Request): Observable<Result> {
        // Captured by the retryWhen lambda, so the count is shared by every resubscription of the
        // returned Observable rather than reset per attempt.
        var retryCount = 0

        return csApi.getSearchSuggestions(request.keyword, request.page)
            // Retryable errors are retried a few times, then handed to the api handler's retry flow.
            .retryWhen { flow ->
                flow.flatMap({ throwable ->
                    if (throwable.isRetryable()) {
                        // Failures one to four each wait 2500 ms and then resubscribe. The fifth
                        // resets the count to 0 and waits on getDebouncedRetry. If that call
                        // throws, the original error is emitted instead, which ends the stream.
                        retryCount++
                        if (retryCount < 5) Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        else {
                            retryCount = 0
                            runCatching { apiHandler.getDebouncedRetry() }
                                .getOrElse { Flowable.error(throwable) }
                                .toObservable()
                        }
                    } else Observable.error(throwable)
                }, Int.MAX_VALUE)
            }
            .map(ResponseMapper<SearchSuggestViewModel>(4))
            .map { response -> mapResponse(request, response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable -> apiHandler.handleError(throwable) }
            .compose(SearchLoadingTransformer(apiHandler, LoadingState.Type.LIST))
    }

    /**
     * Loading start is signalled on subscribe. Finish is signalled on each item, on error and
     * again in doFinally, so one subscription can report finish more than once.
     */
    class SearchLoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<Result, Result> {
        override fun apply(observable: Observable<Result>): ObservableSource<Result> {
            return observable
                .doOnSubscribe({ apiHandler.emitLoadingStarted(type) })
                .doOnNext({ apiHandler.emitLoadingFinished(type) })
                .doOnError { apiHandler.emitLoadingFinished(type) }
                .doFinally { apiHandler.emitLoadingFinished(type) }
        }
    }

    companion object {

        /**
         * Page 1 gets a header item at index 0 (flagged true), then one item per visible category.
         * Products from any page follow. An empty result becomes the single SearchEmptyModel, and
         * a missing page count defaults to 1.
         */
        fun mapResponse(request: Request, response: SearchSuggestViewModel): Result {
            val productList = arrayListOf<SearchItem>()
            response.search.let {
                val firstSearchCategory = it.visibleSuggestCategory.firstOrNull()
                val searchLink = it.redirectLink
                val searchProducts = it.products
                val productPageCount = it.productPageCount
                val showFirstResult = it.showFirstSearchResult
                val key = request.keyword
                val category = it.visibleSuggestCategory
                val isHistoryKeyword = request.isHistoryKeyword
                val page = request.page
                val title = request.sectionTitleResId

                // The first category's link is used only when showFirstSearchResult is true, the
                // keyword is not from history and categories exist. Otherwise the redirect link is
                // used, with null becoming "".
                val link = if (isHistoryKeyword || showFirstResult != true || category.isEmpty())
                    searchLink.orEmpty()
                else firstSearchCategory?.mobilLink.orEmpty()

                if (page == 1) {

                    // With no categories, a header is still added if the keyword is non-empty and
                    // products exist. An empty keyword with products gives products only, without
                    // a header.
                    if (category.isNotEmpty() || (key.isNotEmpty() && !searchProducts.isNullOrEmpty())) {

                        CategorySuggestModel(
                            name = key,
                            searchValue = key,
                            mobilLink = if (showFirstResult == true && category.isNotEmpty())
                                firstSearchCategory?.mobilLink.orEmpty()
                            else searchLink.orEmpty(),
                            resId = title,
                        ).also { productList.add(0, SearchItem.CategoryItem(it, true)) }

                        category.forEach { productList.add(SearchItem.CategoryItem(it)) }
                    }
                }

                searchProducts?.forEach {
                    productList.add(SearchItem.ProductItem(it, request.keyword))
                }

                // currentPage echoes the request's page, not a value from the response.
                return Result(
                    pageCount = productPageCount ?: 1,
                    searchList = if (productList.isNotEmpty()) productList
                    else listOf(SearchItem.SearchEmptyModel),
                    keyword = request.keyword,
                    link = link,
                    currentPage = page
                )
            }
        }
    }
}
