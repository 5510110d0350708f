package com.rallemex.rallemex.network.usecases.collection

import app.core.AbstractSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model6.CollectionState

class CollectionListUseCase(private val collectionGetUseCase: CollectionGetUseCase) :
    AbstractSubscriber<CollectionGetUseCase.Request, CollectionListUseCase.Result>() {

    data class Result(val collections: List<CollectionState>, val isLastPage: Boolean)

    override fun createObservable(request: CollectionGetUseCase.Request): Observable<Result> = execute(request)

    /**
     * Fetching and mapping run on Schedulers.io(), and results are delivered on the Android main
     * thread.
     */
    override fun execute(request: CollectionGetUseCase.Request): Observable<Result> {
        val source = collectionGetUseCase.execute(request)

        val mapper: (CollectionGetUseCase.Result) -> Result = { result -> buildListResult(result) }
        val executionObservable = source.map(mapper)

        return executionObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        fun buildListResult(result: CollectionGetUseCase.Result): Result {
            // A null list becomes empty, and the favorite-products collection is dropped. For
            // example, 3 collections including the favorites one give 2 states, each with
            // isLoading false.
            val collections = result.collections.orEmpty()
                .filter { it.isFavoriteProductsCollection.not() }
                .map { collection ->
                    CollectionState(
                        collection = collection,
                        isLoading = false
                    )
                }
            // isLastPage is passed through unchanged, even when filtering leaves the list empty.
            return Result(
                collections = collections,
                isLastPage = result.isLastPage
            )
        }
    }
}
