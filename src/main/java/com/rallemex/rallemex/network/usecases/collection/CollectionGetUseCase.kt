/*
 * Fetches one page of collections from the API for a search text, list type and optional product,
 * then wraps it in a Result that also carries the request's list type, page index and whether it
 * was a search. execute builds the request chain, and LoadingTransformer wraps it so the shared
 * ApiHandler hears loading started on subscribe and finished on the first item, an error or
 * disposal. Work runs on the io scheduler, and results and errors arrive on the Android main
 * thread.
 */
package com.rallemex.rallemex.network.usecases.collection

import api.ApiService
import com.rallemex.rallemex.network.model.CollectionListRequestType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model6.Collection2
import usecase.UseCase

class CollectionGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : UseCase<CollectionGetUseCase.Request, CollectionGetUseCase.Result>() {

    override fun execute(request: Request): Observable<Result> {
        // The list type is sent as its enum ordinal, so reordering the constants of
        // CollectionListRequestType changes the number the server receives.
        return csApi.searchCollections(
            searchText = request.searchText,
            pageIndex = request.pageIndex,
            collectionListRequestType = request.collectionListRequestType.ordinal,
            productId = request.productId,
            pageSize = request.pageSize
        ).map { it.result }
            .toObservable()
            .map { collectionsPageWrapper ->
                collectionsPageWrapper.run {
                    // isSearchResult is false for a null or empty searchText and true for any
                    // other text, including one made only of spaces.
                    Result(
                        collections = collectionsPageWrapper.collections,
                        collectionListRequestType = request.collectionListRequestType,
                        isSearchResult = request.searchText.isNullOrEmpty().not(),
                        isLastPage = collectionsPageWrapper.isLastPage,
                        pageIndex = request.pageIndex
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.LIST))
    }

    private class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<Result, Result> {
        override fun apply(observable: Observable<Result>): ObservableSource<Result> {
            return observable
                .doOnSubscribe {
                    apiHandler.emitLoadingStarted(type)
                }.doOnNext {
                    apiHandler.emitLoadingFinished(type)
                }.doOnError {
                    apiHandler.emitLoadingFinished(type)
                }.doOnDispose {
                    apiHandler.emitLoadingFinished(type)
                }
        }
    }

    /**
     * pageIndex defaults to 1, and a null productId or pageSize is passed to searchCollections as
     * it is.
     */
    data class Request(
        val searchText: String? = null,
        val pageIndex: Int = 1,
        val collectionListRequestType: CollectionListRequestType,
        val productId: Int? = null,
        val pageSize: Int? = null
    )

    /**
     * The defaults describe the first page of the user's own collections with nothing loaded.
     * collections may be null, and hasNoVisibleItems treats that like an empty list, for which it
     * returns true.
     */
    data class Result(
        val collections: List<Collection2>? = emptyList(),
        val collectionListRequestType: CollectionListRequestType = CollectionListRequestType.OnlyOwnCollections,
        val isSearchResult: Boolean = false,
        val isLastPage: Boolean = false,
        val pageIndex: Int = 1
    ) {
        // True when no collection holds products and every collection is a favorite-products collection.
        fun hasNoVisibleItems() =
            collections.orEmpty().any { it.productCount > 0 }.not() &&
                collections.orEmpty().all { it.isFavoriteProductsCollection }
    }
}
