/*
 * Loads a page of collections through CollectionGetUseCase and reshapes it into CollectionState
 * items plus the last-page flag. The work runs on the io scheduler, and results are delivered on
 * the Android main thread.
 */
package com.rallemex.rallemex.network.usecases.collection

import com.rallemex.rallemex.network.model.CollectionState

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.UseCase

class CollectionUpdateProductCollectionsUseCase(
    private val collectionGetUseCase: CollectionGetUseCase
) : UseCase<CollectionGetUseCase.Request, CollectionUpdateProductCollectionsUseCase.Result>() {

    /**
     * Null collections become an empty list. The favorite-products collection is dropped, and each
     * remaining one is wrapped with false. For example, a page of 3 that includes the favorites
     * collection yields 2 states.
     */
    private fun toResult(result: CollectionGetUseCase.Result) = Result(
        collections = result.collections.orEmpty()
            .filterNot { it.isFavoriteProductsCollection }
            .map { CollectionState(it, false) },
        isLastPage = result.isLastPage
    )

    override fun execute(request: CollectionGetUseCase.Request): Observable<Result> {
        return collectionGetUseCase.execute(request)
            .map(::toResult)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    data class Result(
        val collections: List<CollectionState>,
        val isLastPage: Boolean
    )
}
